/*
 * Adds a ready-made header and footer to the base refresh layout, and turns its pull and push
 * events into text, arrow and spinner changes. Each constructor calls initView. initView inflates
 * both views, keeps their child widgets in fields, hands the views over with setHeaderView and
 * setFooterView, and registers two anonymous listeners. Those listeners update the widgets first
 * and then forward to the optional FOnPushRefreshListener held in listern. Callers end a cycle
 * with setRefreshOver, which hides the spinners and clears the loading and refreshing state
 * through setLoadMore and setRefreshing.
 */
package melrifen.com.library.RecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import melrifen.com.library.R;

public class FSwipeRefreshLayout extends BaseSwipeRefreshLayout {
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;

    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView;

    /**
     * Null until setPullRefreshListern is called; every forwarding callback checks it, so the
     * widgets still update when no listener is set.
     */
    FOnPushRefreshListener listern;

    public FSwipeRefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    public FSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Header and footer are inflated before the listeners are registered, so the widget fields the
     * callbacks use are already set.
     */
    void initView(Context context) {
        initHeadView(context);
        initFootView(context);
        setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                if (listern != null) {
                    listern.onRefresh();
                }
            }

            @Override
            public void onPullDistance(int distance) {
                if (listern != null) {
                    listern.onPullDistance(distance);
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                // Rotating the down_arrow image by 180 makes it point up while enable is true, and
                // it returns to pointing down when enable is false.
                imageView.setRotation(enable ? 180 : 0);
            }
        });
        setOnPushLoadMoreListener(new OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                footerTextView.setText("正在加载...");
                footerImageView.setVisibility(View.GONE);
                footerProgressBar.setVisibility(View.VISIBLE);
                if (listern != null) {
                    listern.onLoadMore();
                }
            }

            // Push distance goes through the same onPullDistance method as pull distance, so the
            // listener gets both on one channel.
            @Override
            public void onPushDistance(int distance) {
                if (listern != null) {
                    listern.onPullDistance(distance);
                }
            }

            @Override
            public void onPushEnable(boolean enable) {
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                // The footer reverses the header's rule: the arrow is flipped (180) while enable
                // is false and upright (0) once it is true.
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });
    }

    /**
     * 初始化头部
     */
    void initHeadView(Context context) {
        View headerView = LayoutInflater.from(context).inflate(R.layout.rcv_head_view, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        setHeaderView(headerView);
    }

    /**
     * 初始化底部
     */
    void initFootView(Context context) {
        View footerView = LayoutInflater.from(context).inflate(R.layout.rcv_foot_view, null);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) footerView.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.mipmap.down_arrow);
        footerTextView.setText("上拉加载更多...");
        setFooterView(footerView);
    }

    public void setPullRefreshListern(FOnPushRefreshListener listern) {
        this.listern = listern;
    }

    /**
     * Hides both spinners and shows the footer arrow, then clears load-more and refreshing state.
     * The header arrow and both texts change again only on the next onPullEnable or onPushEnable
     * call.
     */
    public void setRefreshOver() {
        progressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        setLoadMore(false);
        setRefreshing(false);
    }
}
