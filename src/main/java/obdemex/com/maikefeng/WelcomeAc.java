/*
 * Runs the first-launch guide: a ViewPager shows the four guide images plus one blank trailing
 * page, and a red dot slides over a row of gray dots as the user swipes. onCreate builds the gray
 * dots first. Then initView fills the pages, measures the dot spacing once layout is done and
 * attaches the page listener. Reaching the blank page opens LoginAc and finishes this screen, so
 * the guide is left by swiping past the last image.
 */
package obdemex.com.maikefeng;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import melrifen.com.library.base.adapter.FBaseViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.util.DisplayUtil;

/**
 * 欢迎页
 */

public class WelcomeAc extends BaseActvity {

    @BindView(R.id.viepage)
    ViewPager vp;

    @BindView(R.id.ll_dot)
    LinearLayout mDotLl;

    @BindView(R.id.view_dot)
    View mRedDot;//小红点

    /**
     * Pixel distance between the left edges of neighbouring dots; it stays 0 until the first
     * layout pass, so scroll events before then leave the red dot at margin 0.
     */
    private int mDotSpacing;

    int [] res = new int[]{R.mipmap.page2, R.mipmap.page3, R.mipmap.page4, R.mipmap.page5};
    /**
     * Pages for the adapter: one per entry of res plus the blank page, so five pages for four
     * images.
     */
    List<View> pageViews = new ArrayList<>();

    private List<ImageView> mImageViewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Binding must follow setContentView, since it looks the views up in the inflated layout.
        ButterKnife.bind(this);

        // The dots are added before initView so the layout listener finds at least two children to
        // measure.
        initDotAndImageView();
        initView();
    }

    void initView(){
        initData();
        vp.setAdapter(new FBaseViewPageAdapter(pageViews));

        //获取两个圆点的间距
        //该方法执行完毕的回调
        mDotLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                //移除该监听
                mDotLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //拿到第二个子节点的左边距,减去第一个节点的左边距
                mDotSpacing = mDotLl.getChildAt(1).getLeft() - mDotLl.getChildAt(0).getLeft();
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //position:当前位置
                float currMarginLeft = (mDotSpacing * positionOffset) + (mDotSpacing * position);
                RelativeLayout.LayoutParams redLp = (RelativeLayout.LayoutParams) mRedDot.getLayoutParams();
                redLp.leftMargin = (int) currMarginLeft;
                mRedDot.setLayoutParams(redLp);
            }

            @Override
            public void onPageSelected(int position) {
                //滑到最后一张，跳转到登录页
                if ((position + 1) == pageViews.size()) {
                    gotoActivity(LoginAc.class);

                    finish();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initDotAndImageView() {
        int width = DisplayUtil.dip2px(10);
        int height = DisplayUtil.dip2px(10);

        //初始化小圆点
        for (int i = 0; i < res.length; i++) {

            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(res[i]);
            mImageViewList.add(imageView);

            //往ll中添加圆点，代表灰色背景
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.shape_gray_dot);
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(width, height);
            // Each dot after the first gets a gap equal to one dot width, so neighbouring left
            // edges are two dot widths apart; this is the distance mDotSpacing later measures.
            if (i > 0){
                dotLp.leftMargin = width;
            }

            mDotLl.addView(dot, dotLp);
        }
    }


    void initData(){
        for(int r : res)
        {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(r);
            pageViews.add(iv);
        }

        pageViews.add(new ImageView(this));//末尾空白页，滑到此页时跳转

    }
}
