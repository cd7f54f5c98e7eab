/*
 * Callback receiving only the clicked item's position, with no view.
 */
package obdemex.com.interfaces;

public interface OnItemClickListener {
    void onItemClick(int position);
}
