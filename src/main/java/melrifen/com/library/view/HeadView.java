/*
 * Builds a title bar by inflating a container layout in every constructor. It fills the
 * container's left, middle and right slots with stock layouts, then hands each slot to a subclass
 * hook for extra content. The public setters then change the stock texts, colors, background and
 * the network notice row, each checking its view reference first. Color arguments are color
 * resource ids, and 0 selects the default resource.
 */
package melrifen.com.library.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import melrifen.com.library.R;

/**
 * 标题栏封装View
 */

public abstract class HeadView extends LinearLayout {
    /**
     * Slots found in the container layout; they stay null until init runs.
     */
    RelativeLayout rl_left, rl_middle, rl_right, rl_network, rl_content;
    ImageView iv_title_left, iv_title_right;
    TextView tv_title, tv_title_left, tv_title_right, tv_network;

    LayoutInflater mInflater;
    /**
     * A color resource id, not a color value; setters use it when they receive 0.
     */
    int defalutFontColor = R.color.White;

    public HeadView(Context context) {
        super(context);
        init(context);
    }

    public HeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Hook run after the stock left content is added, so subclasses can add views to this slot; by
     * default it adds nothing.
     */
    protected void getLeftView(RelativeLayout rl_left) {

    }

    protected void getMiddleView(RelativeLayout rl_middle) {

    }

    protected void getRightView(RelativeLayout rl_right) {

    }

    protected void getNoNetworkView(RelativeLayout rl_network) {

    }

    void init(Context ctx) {
        mInflater = LayoutInflater.from(ctx);
        // Inflated with a null parent, so the root's XML layout params are not applied before it
        // is added to this layout.
        View view = mInflater.inflate(R.layout.head_content, null);
        rl_left = view.findViewById(R.id.title_left_content);
        rl_middle = view.findViewById(R.id.title_middle_content);
        rl_right = view.findViewById(R.id.title_right_content);
        rl_network = view.findViewById(R.id.title_network_set);
        rl_content = view.findViewById(R.id.title_content);
        addView(view);
        // The slot fields are assigned above before this call, since the add methods and the hooks
        // use them.
        initViews(ctx);
    }

    void initViews(Context ctx) {
        addLeftView();
        addMiddleView();
        addRightView();

        // Hooks run from the superclass constructor, so subclass field initializers have not run
        // yet when these are called.
        getLeftView(rl_left);
        getMiddleView(rl_middle);
        getRightView(rl_right);
    }

    void addMiddleView() {
        View view = mInflater.inflate(R.layout.head_middle, null);
        tv_title = view.findViewById(R.id.tv_title_middle);
        rl_middle.addView(view);
    }

    void addLeftView() {
        View view = mInflater.inflate(R.layout.head_left, null);
        iv_title_left = view.findViewById(R.id.iv_title_left);
        tv_title_left = view.findViewById(R.id.tv_title_left);
        rl_left.addView(view);
    }

    void addRightView() {
        View view = mInflater.inflate(R.layout.head_right, null);
        iv_title_right = view.findViewById(R.id.iv_title_right);
        tv_title_right = view.findViewById(R.id.tv_title_right);
        rl_right.addView(view);
    }

    public void initHeadTitle(String msg, int fontColor) {
        if (tv_title != null && msg != null) {
            tv_title.setText(msg);
            // A fontColor of 0 falls back to defalutFontColor; e.g. initHeadTitle("Home", 0) shows
            // Home in the White color resource.
            tv_title.setTextColor(getResources().getColor(fontColor == 0 ? defalutFontColor : fontColor));
        }
    }

    public void initHeadLeftTitle(String msg) {
        if (tv_title_left != null && msg != null) {
            tv_title_left.setText(msg);
        }
    }

    /**
     * true shows the network row; false sets it to GONE, which also removes its space from layout.
     */
    public void hideOrShowNetworkView(boolean event) {
        if (rl_network != null) {
            rl_network.setVisibility(event ? VISIBLE : GONE);
        }
    }

    public void setTitleBg(int resId) {
        if (rl_content != null) {
            rl_content.setBackgroundResource(resId);
        }
    }

    public void hideTitleLeftView() {
        if (rl_left != null) {
            rl_left.setVisibility(GONE);
        }
    }

    /**
     * Sets the left text and the left image resource together.
     */
    public void initLeftViewResOrText(int res, String msg) {
        if (iv_title_left != null) {
            tv_title_left.setText(msg);
            iv_title_left.setImageResource(res);
        }
    }

    /**
     * A null or empty msg leaves the right text, color and listener unchanged; a null listener
     * keeps whatever listener was set before.
     */
    public void initTitleRightView(String msg, int rightFontColor, View.OnClickListener listener) {
        if (tv_title_right != null && !TextUtils.isEmpty(msg)) {
            tv_title_right.setText(msg);
            tv_title_right.setTextColor(getResources().getColor(rightFontColor == 0 ? defalutFontColor : rightFontColor));
            if (listener != null) tv_title_right.setOnClickListener(listener);
        }
    }
}
