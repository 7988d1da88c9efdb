/*
 * Supplies pager fragments and page titles from two parallel lists filled by addFragment, so
 * position i returns the i-th fragment and the i-th title.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
	
	private final List<BaseFragment> fragments = new ArrayList<>();
	private final List<String> titles = new ArrayList<>();

	public SectionsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public BaseFragment getItem(int position) {
		return fragments.get(position);

	}

	/**
	 * Appends to both lists together so their indexes stay paired.
	 */
	public void addFragment(BaseFragment fragment, String title) {
		fragments.add(fragment);
		titles.add(title);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
