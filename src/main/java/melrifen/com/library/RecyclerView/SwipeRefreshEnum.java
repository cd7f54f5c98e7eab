/*
 * Enumerates four edge choices: BOTH, TOP, BOTTOM and NONE.
 */
package melrifen.com.library.RecyclerView;

public enum SwipeRefreshEnum {
    BOTH, TOP, BOTTOM, NONE
}
