/*
 * Thin Fragment base that passes activity, resources and activity starts through to the framework.
 * It turns every setUserVisibleHint call, true or false, into an onVisibilityChanged callback for
 * subclasses.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's fragments. onVisibilityChanged is called from setUserVisibleHint.
 */
public class BaseFragment extends Fragment {

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Resources getRes() {
        return getResources();
    }

    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first, so getUserVisibleHint already returns the new value inside the hook.
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }
}
