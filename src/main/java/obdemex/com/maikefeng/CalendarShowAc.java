/*
 * Shows one month as a date grid with a list of shows below it. The grid sits in a header view of
 * the list. getDate appends one cell per grid slot to listData for a year and zero-based month,
 * then loads page 1 of shows. The cut, add and today buttons change curYear and curMonth, clear
 * listData and rebuild. Pull-to-refresh and load-more change mPage. calerClick selects one day and
 * reloads the shows filtered to that day. Each show request on success also calls getService.
 */
package obdemex.com.maikefeng;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ta.utdid2.android.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obdemex.com.maikefeng.adapter.CalendarShowAdapter;
import obdemex.com.maikefeng.adapter.DateAdapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.CalendarShowBean;
import obdemex.com.maikefeng.bean.DateBean;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.manage.LocationCityManage;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;
import obdemex.com.maikefeng.view.RecyclerViewItemDecoration;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CalendarShowAc extends BaseActvity implements View.OnClickListener{

    @BindView(R.id.iv_back)
    ImageView iv_back;



    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView rcv_list;

    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;

    @BindView(R.id.cut)
    ImageView cut;

    @BindView(R.id.add)
    ImageView add;

    /**
     * The date grid is inflated inside the list's header view, not placed directly in the layout.
     */
    RecyclerView rcv;//日历日期列表
    private RelativeLayout rl_load_no_data;
    private CalendarShowAdapter calendarShowAdapter;

    /**
     * Grid cells shared with DateAdapter; getDate only appends, so callers clear it before
     * building another month.
     */
    List<DateBean> listData=new ArrayList<>();

    @BindView(R.id.time_show)
    TextView time_show;

    /**
     * Rows shown by CalendarShowAdapter, which shares this list.
     */
    List<CalendarShowBean.Result> mGroupData=new ArrayList<>();

    /*data*/
    private String mCity = "";
    /**
     * Displayed year; curMonth is zero-based as in Calendar, so 0 is January.
     */
    private int curYear;
    private int curMonth;
    /**
     * Today's day number when the shown month is the current one, 0 for a later month and
     * Integer.MAX_VALUE for an earlier one; it decides cell colors.
     */
    private int curDay;
    private DateAdapter mDateAdapter;
    /**
     * Day of month put into the request date; it starts as today and changes when a date is
     * tapped.
     */
    private int mDay;
    /**
     * Page of show results requested; 1 on refresh, on a new month and on a date tap.
     */
    private int mPage=1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_show);
        ButterKnife.bind(this);
        initView();
        //使用Calendar获取系统当前的年份和月份：
        curYear =Calendar.getInstance().get(Calendar.YEAR);
        // initView has already run, so getDate can use rcv, the adapters and time_show.
        curMonth = Calendar.getInstance().get(Calendar.MONTH);
        mDay=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

         getDate(curYear,curMonth);

    }

    void initView(){

        View headerView = View.inflate(getActivity(), R.layout.swip_header_inlcude, null);
        swip.setHeaderView(headerView);

        final View headView = LayoutInflater.from(this).inflate(R.layout.calendar_view, null);
        rl_load_no_data = (RelativeLayout) headView.findViewById(R.id.rl_load_no_data);
        LinearLayout ll_load_view = (LinearLayout) headView.findViewById(R.id.ll_load_view);
        ll_load_view.setVisibility(View.VISIBLE);
        TextView tv_load_view = (TextView) headView.findViewById(R.id.tv_load_view);

        tv_load_view.setText("暂无数据");
        rcv = (RecyclerView) headView.findViewById(R.id.rcv_integral);
        // Seven columns, one per weekday, with Sunday first, matching Calendar.DAY_OF_WEEK where 1
        // is Sunday.
        rcv.setLayoutManager(new GridLayoutManager(this, 7));
        rcv.addItemDecoration(new RecyclerViewItemDecoration(2, getResources().getColor(R.color.app_view_font_gray1), 5, 0, 0));

        // The adapter holds the same listData instance, so appending cells and notifying redraws
        // the grid.
        mDateAdapter = new DateAdapter(this, listData, true);
        rcv.setAdapter(mDateAdapter);

        rcv_list.addHeaderView(headView);
        rcv_list.setLayoutManager(new LinearLayoutManager(this));
        rcv_list.addItemDecoration(new RecyclerViewItemDecoration(0, getResources().getColor(R.color.app_view_font_gray1), 5, 0, 0));


        rcv_list.setAdapter(calendarShowAdapter = new CalendarShowAdapter(this,mGroupData));


        iv_back.setOnClickListener(this);
        cut.setOnClickListener(this);
        add.setOnClickListener(this);
        // Load-more asks for the next page and refresh goes back to page 1; both request the whole
        // month, with no day filter.
        swip.setPullRefreshListern(new FOnPushRefreshListener() {
            @Override
            public void onLoadMore() {
                mPage+=1;
                getCalendarShow("");
            }

            @Override
            public void onRefresh() {
                mPage=1;
                getCalendarShow("");
            }
        });
        findViewById(R.id.today).setOnClickListener(this);
    }

    //日期
    void getDate(int year,int month){

        //获取上个月最大天数
        Calendar cale = Calendar.getInstance();
        // Builds the grid for the given month. Setting the day to 1 before changing the month
        // stops a day such as 31 from rolling into the following month. Month - 1 for January is
        // -1, which the lenient Calendar reads as December of the previous year.
        cale.set(Calendar.DATE, 1);
        cale.set(Calendar.YEAR, year);
        cale.set(Calendar.MONTH, month-1);
        cale.set(Calendar.DATE, cale.getActualMaximum(Calendar.DAY_OF_MONTH));
        // 获取上月最大天数
        int lastMonthMaxDay = cale.getActualMaximum(Calendar.DATE);
        // 上月最后一天是星期几
        int weekDay  = cale.get(Calendar.DAY_OF_WEEK);
        cale.set(Calendar.DATE, lastMonthMaxDay);

        //获取本月最大天数
        cale = Calendar.getInstance();
        // The same day-1 reset is needed before moving to the displayed month.
        cale.set(Calendar.DATE, 1);
        cale.set(Calendar.YEAR, year);
        cale.set(Calendar.MONTH, month);
        // Today in this month; in a later month every day is ahead (0), in an earlier one every day is past
        int monthsAhead = (year - Calendar.getInstance().get(Calendar.YEAR)) * 12 + month - Calendar.getInstance().get(Calendar.MONTH);
        // Example: if today is in January and March is shown, monthsAhead is 2 and curDay is 0, so
        // every day counts as upcoming; viewing the previous December gives -1 and
        // Integer.MAX_VALUE, so every day is drawn gray.
        curDay = monthsAhead == 0 ? Calendar.getInstance().get(Calendar.DAY_OF_MONTH) : monthsAhead > 0 ? 0 : Integer.MAX_VALUE;
        cale.set(Calendar.DATE, cale.getActualMaximum(Calendar.DAY_OF_MONTH));
        int maxDaysOfCurrMonth = cale.getActualMaximum(Calendar.DATE);//本月最大天数

        //画上个月
        if (weekDay<7){
            for (int i = 0; i < weekDay; i++) {
                DateBean dateBean=new DateBean();
                dateBean.beforeDay=true;
                dateBean.textColor = getResources().getColor(R.color.app_view_font_gray);
                dateBean.day=""+(lastMonthMaxDay-weekDay+i+1);
                listData.add(dateBean);
            }

        }

        // Five rows of 35 cells fit most months; if leading cells plus days exceed 35, six rows
        // (42) are used. Example: 31 days with weekDay 5 give 36, so 42 cells.
        int loopCount = maxDaysOfCurrMonth+weekDay>35?42:35;
        //画本月
        for (int i = 0; i < loopCount-weekDay; i++) {
            DateBean dateBean=new DateBean();
            // Cells beyond the month's last day get no day text and fill out the final row.
            if (i<maxDaysOfCurrMonth){dateBean.day=""+(i+1);}

            // The day equal to curDay is flagged and colored as today; later days share that
            // color, and earlier days are gray.
            if (curDay==i+1){
                dateBean.isToday=true;
                dateBean.textColor =getResources().getColor(R.color.calder_font_color);
            }else {
                if ((i+1)>curDay ){
                    dateBean.textColor = getResources().getColor(R.color.calder_font_color);
                }else {
                    dateBean.textColor = Color.parseColor("#908485");
                }
            }
            listData.add(dateBean);
            rcv.getAdapter().notifyDataSetChanged();
        }

        showTitle();

        // A new month always starts from the first page of shows.
        mPage=1;
        getCalendarShow("");

    }

    private void showTitle() {

        // One is added because curMonth is zero-based.
        time_show.setText(curYear +"年"+(curMonth+1)+"月演出");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add:
                //1.右滑：当点一下时：
                if (curMonth>=11){
                    curMonth=0;
                    curYear +=1;//如果当前月份是12月点击右滑之后年份加1，月份从1月开始；
                }else{
                    curMonth+=1;
                }
                listData.clear();
                getDate(curYear,curMonth);
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.cut:
                //2.左滑：当点一下时：
                if (curMonth<1){
                    curMonth=11;
                    curYear -=1;//如果当前月份是1月点击左滑之后年份减一，并且月份倒数第一个月份；
                }else{
                    curMonth-=1;
                }
                listData.clear();
                getDate(curYear,curMonth);
                break;
            case R.id.today://回到当前月份
                curYear =Calendar.getInstance().get(Calendar.YEAR);
                curMonth = Calendar.getInstance().get(Calendar.MONTH);
                listData.clear();
                getDate(curYear,curMonth);
                break;
        }
    }

    /**
     * Sends the same query parameters as getCalendarShow through HttpUtil. It runs after each
     * successful response in getCalendarShow, and when it finishes it stops the refresh indicator
     * and the loading dialog.
     */
    @Override
    public void getService() {//日历的数据
        String month=""+(curMonth+1);
        String day=""+mDay;
        // Month and day are zero-padded to two digits; for example, curMonth 2 and mDay 5 give
        // "03" and "05" after the year.
        if (curMonth+1<10){month="0"+(curMonth+1);}
        if (mDay<10){day="0"+mDay;}

        Map<String ,Object > map=new HashMap();
        map.put("token",token);
        map.put("page",mPage);
        map.put("uid",getLoginUserId());
        map.put("month",curYear+"-"+month+"-"+day);
        map.put("city",LocationCityManage.getInstance().getCity());
        HttpUtil.getInstance().getCalendarShow(map, new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                // The loading dialog is shown only when page equals 1.
                if (page==1)
                    showLoadingDialog();
            }

            @Override
            public void requestOk(String reponse) {
                if (gotoLogin(reponse)){

                }

            }

            @Override
            public void requestFail(String msg) {
                toast(msg);
            }

            @Override
            public void over() {
                super.over();
                swip.setRefreshOver();
                stopLoadDialog();
            }
        });

    }


    //请求日历
    void getCalendarShow(final String date) {
        // An empty date loads the whole month's shows; otherwise date is a day number and only
        // shows on that day are added to the list.
        String month=""+(curMonth+1);
        String day=""+mDay;
        if (curMonth+1<10){month="0"+(curMonth+1);}
        if (mDay<10){day="0"+mDay;}

        Map<String ,Object > map=new HashMap();
        map.put("token",token);
        map.put("page",""+mPage);
        map.put("uid",getLoginUserId());
        map.put("month",curYear+"-"+month+"-"+day);
        map.put("city",LocationCityManage.getInstance().getCity());
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the views can be updated directly.
        ApiManager.getApiService().getCalendarShow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<CalendarShowBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        toast("发生错误");
                    }

                    @Override
                    public void onNext(BaseBean<CalendarShowBean> calendarShowBeanBaseBean) {
                        // Any response code other than 200 only shows the server's message.
                        if (calendarShowBeanBaseBean.getCode() != 200) {

                            toast(calendarShowBeanBaseBean.getMsg());

                        } else {

                            getService();

                            // The isShow list goes to the date adapter, which uses it to mark days
                            // in the grid.
                            List<Integer> isShow = calendarShowBeanBaseBean.getIsShow();//日历上的
                            mDateAdapter.setmHasShowDateList(isShow);

                            if (calendarShowBeanBaseBean.getData().getResult() != null && calendarShowBeanBaseBean.getData().getResult().size() > 0) {//列表上的
                                mGroupData.addAll(calendarShowBeanBaseBean.getData().getResult());
                                rl_load_no_data.setVisibility(View.GONE);
                            } else {
                                // The empty-data view appears only when page equals 1, so an empty
                                // later page keeps the existing rows visible.
                                if (page == 1)
                                    rl_load_no_data.setVisibility(View.VISIBLE);

                            }

                            // When page equals 1 the list is emptied here, before the new results
                            // are appended below, and the refresh indicator is stopped.
                            if (page == 1) {
                                mGroupData.clear();
                                swip.setRefreshOver();
                            }



                            if (calendarShowBeanBaseBean.getData().getResult() == null) {
                                rcv_list.getAdapter().notifyDataSetChanged();
                            } else if (StringUtils.isEmpty(date)) {

                                mGroupData.addAll(calendarShowBeanBaseBean.getData().getResult());

                                rcv_list.getAdapter().notifyDataSetChanged();


                            } else {
                                List<CalendarShowBean.Result> dayShows = new ArrayList<CalendarShowBean.Result>();

                                for (int i = 0; i < calendarShowBeanBaseBean.getData().getResult().size(); i++) {

                                    // Characters 8 and 9 of each show's time are read as the day,
                                    // which assumes the time begins with a yyyy-MM-dd date.
                                    int showDay = Integer.parseInt(calendarShowBeanBaseBean.getData().getResult().get(i).getTime().substring(8, 10));
                                    // Both sides are compared as integers, so a day written as
                                    // "07" or "7" still matches.
                                    int pickedDay = Integer.parseInt(date);
                                    if (showDay == pickedDay) {

                                        dayShows.add(calendarShowBeanBaseBean.getData().getResult().get(i));

                                    }


                                }

                                mGroupData.addAll(dayShows);

                                rcv_list.getAdapter().notifyDataSetChanged();

                            }
                        }
                    }
                });


    }

    /**
     * Marks only the tapped cell by reusing its isToday flag and clears it on every other cell. It
     * then resets to page 1 and stores the tapped day in mDay for the request date. Finally it
     * reloads the shows filtered to that day.
     */
    public void calerClick(int position) {

        for (int i = 0; i < listData.size(); i++) {

            listData.get(i).isToday=i == position;

        }
        //刷新点击事件的网络请求；
        mPage=1;
        mDay=Integer.parseInt(listData.get(position).day);

        getCalendarShow(listData.get(position).day);

        rcv.getAdapter().notifyDataSetChanged();
    }
}
