/*
 * Shows each genre's name in a list row, inflating item_list_genres for a new row and reusing
 * convertView otherwise.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melnonex.manga.R;

import java.util.ArrayList;

public class GenreListAdapter extends ArrayAdapter<GenreItem> {

    /**
     * The same list passed to super, read here by position.
     */
    private ArrayList<GenreItem> genres;

    private Activity activity;

    public GenreListAdapter(Activity activity, int resourceLayoutId, ArrayList<GenreItem> items) {
        super(activity, resourceLayoutId, items);
        this.activity = activity;
        this.genres = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null)
            view = activity.getLayoutInflater().inflate(R.layout.item_list_genres, null);
        else view = convertView;
        TextView textView = view.findViewById(R.id.tvName);
        // A null GenreItem at this position throws here.
        textView.setText(genres.get(position).name);
        return view;
    }
}
