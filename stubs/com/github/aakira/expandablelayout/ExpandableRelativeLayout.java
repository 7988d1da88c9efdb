// Stand-in for the ExpandableLayout library's ExpandableRelativeLayout (the library is not
// served): a RelativeLayout that toggle() switches between expanded (visible) and collapsed (gone),
// telling its ExpandableLayoutListener onOpened or onClosed. It starts as the layout shows it.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {
    private ExpandableLayoutListener listener;

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    /** Toggles: collapses when expanded, else expands. */
    public void toggle() {
        // Visibility switches at once with no animation, unlike the library, which animates the
        // layout's size over its duration.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            if (listener != null) {
                listener.onClosed();
            }
        } else {
            setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onOpened();
            }
        }
    }
}
