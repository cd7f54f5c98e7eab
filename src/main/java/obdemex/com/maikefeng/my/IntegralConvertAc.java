/*
 * Hosts point redemption: two IntegralConvertFrg pages in a ViewPager, two tab labels with
 * underline views, and the current total. score starts from the num extra sent by IntegralAc,
 * drops through onActivityResult for request code 18, and moves either way through Watcher
 * notifications; getScore and updateScore expose it publicly. check keeps the pager page and the
 * tab styling in step, whichever side starts the change.
 */
package obdemex.com.maikefeng.my;

import android.content.Intent;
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
import obdemex.com.maikefeng.bean.LoginBean;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.control.Watcher;
import obdemex.com.maikefeng.my.fragment.IntegralConvertFrg;
import obdemex.com.maikefeng.util.SpUtil;

public class IntegralConvertAc extends BaseActvity implements Watcher{
    @BindView(R.id.vpage)
    ViewPager viepage;

    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_left_line)
    TextView tv_left_line;
    @BindView(R.id.tv_right_line)
    TextView tv_right_line;

    @BindView(R.id.tv_my_integral)
    TextView tv_tntegral;
    /**
     * Current total; each change to it below also rewrites tv_tntegral.
     */
    int score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_convert);
        initTitle("积分兑换");
        ButterKnife.bind(this);
        WatchedImp.getInstance().addWatcher(this);
        initView();
        // Read after initView, so the num extra overrides the stored LoginBean score that initView
        // put in the label; a missing extra gives 0.
        score=getIntent().getIntExtra("num",0);
        tv_tntegral.setText("我的积分:"+score);
    }
    void initView(){
      LoginBean loginBean = SpUtil.getIntance(this).getUserInfo();
      // A null stored user shows 0; this text is replaced in onCreate as soon as initView returns.
      tv_tntegral.setText("我的积分: "+(loginBean==null?" 0":(""+loginBean.getScore())));

       List<Fragment> listFg =new ArrayList<>();
       // Page 0 is built with true and page 1 with false; check maps the left tab to page 0.
       listFg.add(IntegralConvertFrg.getIntance(true));
        listFg.add(IntegralConvertFrg.getIntance(false));
        viepage.setAdapter(new FFragmentPageAdapter(this,listFg));
        viepage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Arriving at page 0 selects the left tab, and any other page selects the right
                // one.
                check(position==0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @OnClick({R.id.tv_left,R.id.tv_right})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_left:
                check(true);
                break;
            case R.id.tv_right:
                check(false);
                break;
        }
    }

    public int getScore() {
        return score;
    }

    public void updateScore(int _score){
      score=_score;
      tv_tntegral.setText("我的积分: "+score);
    }

    /**
     * Moves the pager and styles both tabs: the chosen tab is selected with a red underline, the
     * other deselected with a grey one. When a click changes the page, onPageSelected calls check
     * again with the same value, which leaves the same state.
     */
    void check(boolean isLeft){
        viepage.setCurrentItem(isLeft?0:1);
        tv_left.setSelected(isLeft);
        tv_right.setSelected(!isLeft);
        tv_left_line.setBackgroundResource(isLeft?R.color.app_view_font_red:R.color.app_view_bg_gray);
        tv_right_line.setBackgroundResource(isLeft?R.color.app_view_bg_gray:R.color.app_view_font_red);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 18 with RESULT_OK, score drops by the returned "num" string and the
        // label shows it. A non-numeric or missing value is ignored by the catch.
        if(requestCode==18){
            if(resultCode==RESULT_OK){
                if(data!=null){
                    String num = data.getStringExtra("num");
                    try{
                        int num_2 = Integer.parseInt(num);
                        updateScore(score-num_2);
                     }catch (Exception e){}
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WatchedImp.getInstance().removeWatcher(this);
    }

    /**
     * Same point bookkeeping as IntegralAc: value must be an Integer, and the total is changed only
     * locally.
     */
    @Override
    public void notify(IssueKey issueKey, Object value) {
        if(issueKey==IssueKey.INTEGRAL_CONVERT_){
            score-=(int)value;
            tv_tntegral.setText("我的积分："+score);
        }else if(issueKey==IssueKey.INTEGRAL_CONVERT_Add){
            score+=(int)value;
            tv_tntegral.setText("我的积分："+score);
        }
    }
}
