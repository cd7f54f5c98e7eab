/*
 * An app-level subclass of FSwipeRefreshLayout that adds no behaviour. It keeps only the
 * constructors used from code and from XML inflation.
 */
package obdemex.com.maikefeng.view;

import android.content.Context;
import android.util.AttributeSet;

import melrifen.com.library.RecyclerView.FSwipeRefreshLayout;

public class AppSwipeRefreshLayout extends FSwipeRefreshLayout {

    public AppSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AppSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
