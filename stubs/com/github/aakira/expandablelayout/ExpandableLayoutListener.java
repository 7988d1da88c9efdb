// Stand-in for the ExpandableLayout library's layout listener (the library is not served): what
// ExpandableRelativeLayout tells when it opens or closes.
package com.github.aakira.expandablelayout;

/**
 * Only onOpened and onClosed are declared here; the library's listener also has animation-start,
 * animation-end, pre-open and pre-close callbacks.
 */
public interface ExpandableLayoutListener {
    void onOpened();

    void onClosed();
}
