/*
 * Shows the user's point total and a sign-in calendar for the current month, and lets the user
 * sign in once a day. onCreate builds the calendar cells in listData with getDate and attaches a
 * seven-column grid; getService then fetches past sign-ins, and checkSingData tags the matching
 * cells and disables the sign button if today is among them. The total in score is reloaded from
 * user info on each onResume, replaced by the sign-in reply, and adjusted by Watcher notifications
 * while the activity is registered between onCreate and onDestroy.
 */
package obdemex.com.maikefeng.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import melrifen.com.library.time_date.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.WebviewAc;
import obdemex.com.maikefeng.adapter.DateAdapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.DateBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.SingInBean;
import obdemex.com.maikefeng.bean.UserInfoBean;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.control.Watcher;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.view.RecyclerViewItemDecoration;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralAc extends BaseActvity implements RecylerViewClicListern ,Watcher{

    @BindView(R.id.rcv_integral)
    RecyclerView rcv;

    @BindView(R.id.tv_my_integral)
    TextView tv_my_integral;

    @BindView(R.id.btn_sing)
    Button btn_sing;
    /**
     * Calendar cells in grid order: leading days of the previous month, then one cell per day of
     * this month, then padding cells up to 35 or 42 in all.
     */
    List<DateBean> listData =new ArrayList<>();
    /**
     * Point total shown in tv_my_integral and passed to IntegralConvertAc as the num extra; it
     * stays 0 until a user-info or sign-in reply sets it.
     */
    int score;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy, so point changes sent through WatchedImp reach
        // notify even while another activity is in front.
        WatchedImp.getInstance().addWatcher(this);
        initTitleAndRightView("签到","规则");
        initView();
        getService();

    }

    void initView(){
        // getDate must fill listData before the adapter is created; getService later only flags
        // existing cells and never adds any.
        getDate();
        tv_my_integral.setText("我的积分："+score);
        // Seven columns, one per weekday, beginning with Sunday because getDate pads the first row
        // up to the weekday of the previous month's last day.
        rcv.setLayoutManager(new GridLayoutManager(this,7));
        rcv.addItemDecoration(new RecyclerViewItemDecoration(RecyclerViewItemDecoration.MODE_GRID, getResources().getColor(R.color.app_view_font_gray1), 5,0,0));
        rcv.setAdapter(new DateAdapter(this,listData));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to this screen, so the total is reloaded from the server after
        // visits to other screens.
        getUsrScore();
    }
    public void getUsrScore() {
        super.getService();
        HttpUtil.getInstance().getUserInfo(token, new MyHttpRequstListern(){

            @Override
            public void requestOk(String reponse) {
                if(!gotoLogin(reponse)) {
                    UserInfoBean userInfo = MessagePase.paserObject(reponse, UserInfoBean.class);
                    if(userInfo!=null){
                        score =userInfo.getScore();
                        tv_my_integral.setText("我的积分: "+score);
                    }
                }

            }

            @Override
            public void requestFail(String msg) {
                gotoLoginByMsg(msg);
             }
        },getLoginUserId());
    }

    @Override
    public void getService() {
        HttpUtil.getInstance().singInList(token, new MyHttpRequstListern(){
            @Override
            public void start() {
                super.start();
                showLoadingDialog("正在签到...");
            }

            @Override
            public void requestOk(String reponse) {
                if(!gotoLogin(reponse)){
                    List<SingInBean> list = MessagePase.paserListObject(reponse, SingInBean[].class);
                    if(list!=null&&list.size()>0){
                        // An empty or unparsable list leaves every cell untagged and the sign
                        // button enabled.
                        checkSingData(list);
                    }
                }
            }

            @Override
            public void requestFail(String msg) {
                gotoLoginByMsg(msg);
                toast(TextUtils.isEmpty(msg)?"获取签到数据失败":msg);
            }

            @Override
            public void over() {
                super.over();
                stopLoadDialog();
            }
        },getLoginUserId());
    }

    /**
     * Entries are read as year-month-day in three dash-separated integer parts; entries without a
     * dash, with another number of parts, or from a year or month other than the current one are
     * skipped. Any exception inside the try, such as a non-numeric part or a cell whose day does
     * not parse, abandons the rest of that entry.
     */
    void checkSingData(List<SingInBean> list){
        for(SingInBean singInBean : list){
            String date_time = singInBean.getCreate_time();
            if(TextUtils.isEmpty(date_time)||!date_time.contains("-")){
                continue;
            }
            String[] date_time_s = date_time.split("-");
            if(date_time_s==null||date_time_s.length!=3){
                continue;
            }
            try{
                int year =Integer.parseInt(date_time_s[0]);
                int month = Integer.parseInt(date_time_s[1]);
                if(DateUtils.getCuurenYear()!=year||DateUtils.getCuurenMonth()!=month)continue;

                for(DateBean date : listData ){
                    // Matches by day number alone, since year and month were checked above; for a
                    // day part of 7, each cell whose day parses to 7 is tagged.
                    if(Integer.parseInt(date.day)==Integer.parseInt(date_time_s[2])){
                        date.isHavaTag=true;
                    }
                    // When an entry is for today, the sign button is disabled and greyed so a
                    // second sign-in that day cannot be started. The test is repeated for each
                    // cell, but its outcome depends only on the entry.
                    if(DateUtils.getCuurenDay()==Integer.parseInt(date_time_s[2])){
                        btn_sing.setEnabled(false);
                        btn_sing.setBackgroundResource(R.drawable.btn_enable_false_bg);
                    }
                }
            }catch (Exception e){}


        }
        // One full refresh after all entries are processed, instead of one per tagged cell.
        rcv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void clickListern(int postion, View view) {

    }

    /**
     * weekDay is the DAY_OF_WEEK of last month's final day, from 1 for Sunday to 7 for Saturday,
     * and for values below 7 it is also the number of leading cells. For example, if last month
     * had 30 days and ended on a Wednesday, weekDay is 4 and the leading cells read 27, 28, 29 and
     * 30.
     */
    void getDate(){
        int week_num =35;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH,-1);
        cal.set(Calendar.DATE,cal.getActualMaximum(Calendar.DATE));
        int beforeMothDays = cal.getActualMaximum(Calendar.DATE);
        cal.set(Calendar.DATE,beforeMothDays);
        int weekDay = cal.get(Calendar.DAY_OF_WEEK);

        cal = Calendar.getInstance();
        int date =cal.get(Calendar.DATE);
        cal.set(Calendar.DATE,cal.getActualMaximum(Calendar.DATE));
        int currenDays = cal.getActualMaximum(Calendar.DATE);


        if(weekDay<7) {
            for (int i = 0; i < weekDay; i++) {
                DateBean dateBean = new DateBean();
                dateBean.beforeDay=true;
                dateBean.textColor=getResources().getColor(R.color.app_view_font_gray);
                dateBean.day = (beforeMothDays - weekDay + i + 1)+"";
                listData.add(dateBean);
            }
        }

        // The grid holds five weeks, or six when leading cells plus this month's days exceed 35;
        // with weekDay 4 and 31 days the sum is exactly 35, so five rows are used, while weekDay 6
        // and 31 days gives 37 and six rows.
        if(currenDays+weekDay>35){
            week_num=42;
        }
        for(int i=0;i<week_num-weekDay;i++){
            DateBean dateBean=new DateBean();
            // Cells past the month's last day get no day text and only fill out the last row.
            if(i<currenDays)
            dateBean.day=(i+1)+"";
            // Today is flagged and red, later cells (padding included) are red, and earlier days
            // are black.
            if(date==i+1){
                dateBean.isToday=true;
                dateBean.textColor=getResources().getColor(R.color.app_view_font_red);
            }else if(i+1>date) {
                dateBean.textColor=getResources().getColor(R.color.app_view_font_red);
            }else {
               dateBean.textColor=getResources().getColor(R.color.app_view_font_balck);
           }
            listData.add(dateBean);
        }
    }
    @OnClick({R.id.tv_integral_reord,R.id.btn_sing,R.id.btn_convert})
    public void onclick(View v){
        Intent intent = null;
        switch (v.getId()){
            case R.id.tv_integral_reord:
                gotoActivity(IntegralRecardAc.class);
                break;
            case R.id.btn_convert:
                intent=new Intent();
                intent.putExtra("num",score);
                gotoActivity(IntegralConvertAc.class,intent);
                break;
            case R.id.btn_sing:
                sign();
                break;
        }
    }

    @Override
    public void titleRightViewClick() {
        Intent intent=new Intent();
        intent.putExtra("type","Integral");
        gotoActivity(WebviewAc.class,intent);
    }
    void sign(){
        HttpUtil.getInstance().singIn(token, new MyHttpRequstListern(){
            @Override
            public void start() {
                super.start();
                showLoadingDialog("正在签到...");
            }

            @Override
            public void requestOk(String reponse) {
                if(!gotoLogin(reponse)) {
                    toast("签到成功");
                    try {
                        JSONObject j = new JSONObject(reponse);
                        JSONObject data  =j.getJSONObject("data");
                        // A reply without data or scoreSum is only logged and leaves the total
                        // unchanged, but the cell tagging and button disabling below still run.
                        score =data.getInt("scoreSum");
                        tv_my_integral.setText("我的积分："+score);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // After a successful sign-in, only today's cell is tagged and refreshed. The
                    // total, shown and kept in score, comes from data.scoreSum.
                    for(DateBean dateBean:listData){
                        if(dateBean.isToday){
                            dateBean.isHavaTag=true;
                            rcv.getAdapter().notifyItemChanged(listData.indexOf(dateBean));
                        }
                    }
                    btn_sing.setEnabled(false);
                    btn_sing.setBackgroundResource(R.drawable.btn_enable_false_bg);
                }
            }

            @Override
            public void requestFail(String msg) {
                gotoLoginByMsg(msg);
                toast("签到失败");

            }
        },getLoginUserId());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WatchedImp.getInstance().removeWatcher(this);
    }

    /**
     * value is cast to int, so the sender must pass an Integer. The displayed total is adjusted
     * locally without asking the server.
     */
    @Override
    public void notify(IssueKey issueKey, Object value) {
        if(issueKey==IssueKey.INTEGRAL_CONVERT_){
            score-=(int)value;
            tv_my_integral.setText("我的积分："+score);
        }else if(issueKey==IssueKey.INTEGRAL_CONVERT_Add){
            score+=(int)value;
            tv_my_integral.setText("我的积分："+score);
        }
    }
}
