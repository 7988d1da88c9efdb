// Stand-in for the ExpandableLayout library's layout listener (the library is not served): what
// ExpandableRelativeLayout tells when it opens or closes.
package unnamed;

public interface ExpandableListener {
    void onOpened();

    void onClosed();
}
