/*
 * Callback that receives one selected position as an int.
 */
package unnamed;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
