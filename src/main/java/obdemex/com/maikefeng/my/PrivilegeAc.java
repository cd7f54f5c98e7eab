/*
 * Shows two PrivilegeFrg pages in a ViewPager under a left tab and a right tab. Tapping a tab and
 * swiping pages both go through check(isleft), which keeps the current page, the selected tab text
 * and the two underline colours in step.
 */
package obdemex.com.maikefeng.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import melrifen.com.library.base.adapter.FFragmentPageAdapter;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.my.fragment.PrivilegeFrg;

public class PrivilegeAc extends BaseActvity {
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_left_line)
    TextView tv_left_line;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_right_line)
    TextView tv_right_line;
    @BindView(R.id.viepage)
    ViewPager viepage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege);
        ButterKnife.bind(this);
        initTitle("我的优惠券");
        initView();
    }

    void initView() {

        List<Fragment> listFg = new ArrayList<>();
        // List order defines the tab mapping: index 0 is getIntance(true) for the left tab, and
        // index 1 is getIntance(false) for the right tab.
        listFg.add(PrivilegeFrg.getIntance(true));
        listFg.add(PrivilegeFrg.getIntance(false));
        viepage.setAdapter(new FFragmentPageAdapter(this, listFg));
        viepage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to position 0 selects the left tab; any other position selects the right
                // tab.
                check(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                check(true);
                break;
            case R.id.tv_right:
                check(false);
                break;
        }
    }

    /**
     * Called both from taps and from onPageSelected, so it also moves the pager to the page
     * matching the tab, 0 for left and 1 for right.
     */
    void check(boolean isleft) {

        viepage.setCurrentItem(isleft ? 0 : 1);
        tv_left.setSelected(isleft);
        tv_right.setSelected(!isleft);
        // The active tab's underline turns red and the other turns gray, using colour resources
        // rather than drawables.
        tv_left_line.setBackgroundResource(isleft ? R.color.app_view_font_red : R.color.app_view_bg_gray);
        tv_right_line.setBackgroundResource(isleft ? R.color.app_view_bg_gray : R.color.app_view_font_red);
    }
}
