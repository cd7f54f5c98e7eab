/*
 * Abstract listener: subclasses must implement refresh and load-more, while onPullDistance
 * defaults to doing nothing.
 */
package melrifen.com.library.RecyclerView;

public abstract class FOnPushRefreshListener implements OnPushRefreshListener {
    /**
     * 下拉刷新
     */
    public abstract void onRefresh();

    /**
     * 上拉加载
     */
    public abstract void onLoadMore();

    public void onPullDistance(int distance) {
    }
}
