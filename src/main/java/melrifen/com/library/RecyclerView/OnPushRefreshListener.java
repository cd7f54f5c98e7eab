package melrifen.com.library.RecyclerView;

/**
 * ResyclerView上拉下拉加载回调
 */
interface OnPushRefreshListener {
    /**
     * 下拉刷新
     */
    public void onRefresh();

    /**
     * 上拉加载
     */
    public void onLoadMore();

}
