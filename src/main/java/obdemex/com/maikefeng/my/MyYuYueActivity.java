/*
 * Shows a two-tab screen in which each tab in ll_tab swaps a fragment into the fl_my_yuyue
 * container and colours the matching underline in ll_line. onCreate sets the first tab as
 * selected, stores each tab's index as its view tag and routes its click to checkView. It then
 * calls initFragments, which fills the fragment list and shows tab 0. checkView restyles the tabs,
 * updates position and hands the current fragment (mContent) and the chosen one to switchFrament,
 * which hides the old fragment and adds or shows the new one.
 */
package obdemex.com.maikefeng.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.base.BaseFragment;
import obdemex.com.maikefeng.my.fragment.MyJingJiaYuYueFrg;
import obdemex.com.maikefeng.my.fragment.MyZhongChouYuYueFrg;

public class MyYuYueActivity extends BaseActvity {

    @BindView(R.id.ll_show_line)
    LinearLayout ll_line;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    /**
     * Fragments are indexed by tab: 0 is MyJingJiaYuYueFrg and 1 is MyZhongChouYuYueFrg. Both are
     * added once in initFragments.
     */
    private List<BaseFragment> myYuYueFragments = new ArrayList<>();
    /**
     * Index into myYuYueFragments of the tab last chosen; getFragment reads it.
     */
    private int position;
    /**
     * Fragment currently visible in the container, or null before the first switch; switchFrament
     * compares against it.
     */
    private Fragment mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_yu_yue);
        ButterKnife.bind(this);
        initTitleAndRightView("我的预约","");
        // The loop bound comes from ll_line, so ll_tab needs at least as many children or
        // getChildAt returns null.
        for (int i=0;i<ll_line.getChildCount();i++){
            ll_tab.getChildAt(i).setSelected(i == 0);
            ll_line.getChildAt(i).setBackgroundResource(i== 0? R.color.app_view_font_red : R.color.app_view_bg_gray);
            // The index stored as the tag lets one kind of listener tell the tabs apart.
            ll_tab.getChildAt(i).setTag(i);
            ll_tab.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkView((Integer) v.getTag());
                }
            });
        }
        // Fills the list before any tab click can index into it, and shows tab 0.
        initFragments();
    }

    private void initFragments() {
        myYuYueFragments.add(new MyJingJiaYuYueFrg());
        myYuYueFragments.add(new MyZhongChouYuYueFrg());
        // mContent is still null here, so the first switch adds tab 0's fragment without hiding
        // anything.
        checkView(0);
    }

    /**
     * 选中view
     */
    void checkView(int index) {
        for (int i=0;i<ll_line.getChildCount();i++){
            ll_tab.getChildAt(i).setSelected(i == index);
            ll_line.getChildAt(i).setBackgroundResource(i== index? R.color.app_view_font_red : R.color.app_view_bg_gray);
        }
        // Only indexes 0 and 1 move position; any other index keeps the previous fragment on
        // screen.
        if (index==0)
            position = 0;
        else if (index==1)
            position = 1;

        BaseFragment to = getFragment();
        switchFrament(mContent, to);
    }

    /**
     * 通过点击的位置获取相应的fragment
     */
    private BaseFragment getFragment() {
        return myYuYueFragments.get(position);
    }

    /**
     * 切换fragment
     */
    private void switchFrament(Fragment from, Fragment to) {
        // Reselecting the visible tab makes from and to the same object, so no transaction is
        // built.
        if (from != to) {
            // Set before the commit so the next switch hides this fragment.
            mContent = to;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // 先判断是否被add过
            if (!to.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                if (from != null) {
                    ft.hide(from);
                }
                if (to != null) {
                    ft.add(R.id.fl_my_yuyue, to).commit();
                }
            } else {
                // 隐藏当前的fragment，显示下一个
                if (from != null) {
                    ft.hide(from);
                }
                if (to != null) {
                    ft.show(to).commit();
                }
            }
        }
    }
}
