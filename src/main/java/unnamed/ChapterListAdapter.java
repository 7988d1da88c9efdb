/*
 * Shows saved ChapterInfo records by title in a list, reusing the chapter row layout with its
 * download button hidden.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnonex.manga.R;

import java.util.ArrayList;

public class ChapterListAdapter extends ArrayAdapter<ChapterInfo> {
    ArrayList<ChapterInfo> items;
    public Activity activity;

    public ChapterListAdapter(Activity activity, int layoutID, ArrayList<ChapterInfo> items) {
        super(activity, layoutID, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null)
            view = activity.getLayoutInflater().inflate(R.layout.item_chap_comic, null);
        else view = convertView;
        TextView textView = view.findViewById(R.id.tvNameComic);
        LinearLayout btnDownload = view.findViewById(R.id.btnDownload);
        // Hidden on every bind, including recycled rows, because the layout is shared with the
        // download list.
        btnDownload.setVisibility(View.GONE);
        // A missing item or title throws and is swallowed, leaving the previous text in a recycled
        // row.
        try {
            textView.setText(items.get(position).getTitle());
        } catch (Exception ex) {
        }
        return view;
    }
}
