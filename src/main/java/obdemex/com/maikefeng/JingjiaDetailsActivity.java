/*
 * Shows one bidding item as a web page with a quantity stepper, a deposit total and a submit
 * button whose label and action follow the user's deposit state on the server. initViews reads the
 * ShowDetailBean and is_collect flag from the Intent, loads the page and wires the listeners, and
 * onResume calls getData, which sets the quantity limit, unit deposit, button label and
 * countdowns. onClick routes the submit tap by the button's current text, so the label that
 * getData writes is the state shared between the two. The "预约" and "交押金" labels open a confirm
 * dialog whose callback runs deposit(), and deposit() calls getData again on success.
 */
package obdemex.com.maikefeng;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import java.util.HashMap;
import java.util.Map;

import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.DepositBean;
import obdemex.com.maikefeng.bean.ShowDetailBean;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.my.PayAc;
import obdemex.com.maikefeng.util.HintDialogUtil;
import obdemex.com.maikefeng.util.TimeUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JingjiaDetailsActivity extends BaseActvity implements View.OnClickListener, HintDialogUtil.OnYuYueCommitClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingjia_details);
        initViews();
    }

    /**
     * Comes from the "data" Intent extra, and initViews reads it at once, so the Activity must be
     * started with that extra.
     */
    ShowDetailBean mShowDetailBean;
    public WebView mJingjiaWeb;
    private TextView tvNum, tvMoney, tvSubmit, tvReduce, tvAdd;
    /**
     * The three %s slots take, in order, the item id, the logged-in user id and the token.
     */
    private String jingjia_url = "http://www.app-host.example/appH5/raising_details1.html?id=%s&uid=%s&token=%s";
    /**
     * Quantity of deposit units. It starts at 1 and the stepper keeps it between 1 and bugNumber.
     */
    private int mNum = 1;
    /**
     * Deposit per unit. The value from the Intent bean is replaced by the server's figure when
     * getData returns.
     */
    private double mMoney;
    String mIsCollect;


    private void initViews() {
        mShowDetailBean = (ShowDetailBean) getIntent().getSerializableExtra("data");
        mIsCollect = getIntent().getStringExtra("is_collect");
        mMoney = mShowDetailBean.getDeposit();
        mJingjiaWeb = (WebView) findViewById(R.id.webview);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        cvTime = (CountdownView) findViewById(R.id.cv_time);
        cvTime1 = (CountdownView) findViewById(R.id.cv_time_1);
        tvReduce = (TextView) findViewById(R.id.tv_reduce);
        tvAdd = (TextView) findViewById(R.id.tv_add);

        initWevview(mJingjiaWeb);
        // Integer.valueOf throws NumberFormatException if the bean's id is not numeric. token is
        // an inherited field.
        String mUrl = String.format(jingjia_url, Integer.valueOf(mShowDetailBean.id), getLoginUserId(), token);
        mJingjiaWeb.loadUrl(mUrl);
        mJingjiaWeb.setWebViewClient(new MyWebViewClient());

        tvReduce.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mHintDialogUtil = new HintDialogUtil(this);
        mHintDialogUtil.setOnYuYueCommitClickListener(this);
    }

    private HintDialogUtil mHintDialogUtil;

    @Override
    public void onYuYueCommitClick() {
        deposit();
    }

    @Override
    public void onJingJiaSuccToPayClick() {

    }

    @Override
    public void onUpdateClick() {
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("appH5/star.html")) {
                Intent intent = new Intent(getContext(), TeamDetailAc.class);
                intent.putExtra("teamId", mShowDetailBean.team_id);
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reduce:
                // Lowers the count only when it is between 2 and bugNumber, so it never drops
                // below 1. For example, with mMoney 50.0 and mNum 3, a tap gives mNum 2 and the
                // text "（押金100.0元）", because the double product is concatenated.
                if (mNum <= bugNumber && mNum >= 2) {
                    mNum--;
                    tvMoney.setText("（押金" + mNum * mMoney + "元）");
                    tvNum.setText(mNum + "");
                }
                break;
            case R.id.tv_add:
                // bugNumber stays 0 until getData succeeds, so + does nothing before the first
                // response.
                if (mNum < bugNumber) {
                    mNum++;
                    tvMoney.setText("（押金" + mNum * mMoney + "元）");
                    tvNum.setText(mNum + "");
                }
                break;
            case R.id.tv_submit:
                // The label decides the action. "预约" (reserve) and "交押金" (pay deposit) ask for
                // confirmation with the current count, "参与竞价" (join bidding) opens JingjiaAc with
                // the same extras, and any other label does nothing.
                if (tvSubmit.getText().toString().trim().equals("预约") || tvSubmit.getText().toString().trim().equals("交押金")) {
                    mHintDialogUtil.showCommitYuYueDialog(mNum + "", 1);
                } else if (tvSubmit.getText().toString().trim().equals("参与竞价")) {
                    Intent intent = new Intent();
                    intent.putExtra("data", mShowDetailBean);
                    intent.putExtra("is_collect", mIsCollect);
                    gotoActivity(JingjiaAc.class, intent);
                }
                break;
        }
    }

    private CountdownView cvTime, cvTime1;
    private DepositBean base;
    /**
     * Highest quantity the user may pick, taken from the server's deposit response.
     */
    private int bugNumber;

    /**
     * Asks the server for this item's deposit state, then sets bugNumber and mMoney and picks the
     * button's state from the server's current, start and end times.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("fkid", mShowDetailBean.id);
        map.put("uid", getLoginUserId());
        map.put("token", token);
        ApiManager.getApiService().getDeposit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DepositBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e + "");
                    }

                    @Override
                    public void onNext(final DepositBean baseBean) {
                        if (baseBean.getCode() != 200) {
                            toast(baseBean.getMsg());
                        } else {
                            base = baseBean;
                            if (baseBean.getCode() == 200) {
                                bugNumber = baseBean.getData().getBugNumber();
                                // The server's own "now" is used, not the device clock, so the
                                // branches and countdowns are measured against server time.
                                long nowTime = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, baseBean.getData().getNowDateStr());
                                //指定日期的开始时间（long类型）
                                long startTime = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, baseBean.getData().getStartTimeStr());
                                long endTime = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, baseBean.getData().getEnd_timeStr());
                                mMoney = baseBean.getData().getDeposit();
                                tvMoney.setText("（押金" + mNum * mMoney + "元）");

                                // Before the start, an unpaid user sees "预约". A paid user sees
                                // "已预约" (reserved) with the stepper off and a countdown to the
                                // start. During the bidding window an unpaid user sees "交押金", and
                                // a paid user sees "参与竞价" with a countdown to the end. After the
                                // end the label is "已结束" (ended). If nowTime equals startTime or
                                // endTime, no branch matches and the label is left unchanged.
                                if (nowTime < startTime && baseBean.getData().getIsDeposit() == 0) {
                                    tvSubmit.setText("预约");
                                } else if (nowTime < startTime && baseBean.getData().getIsDeposit() == 1) {
                                    tvSubmit.setText("已预约");
                                    tvSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                                    tvSubmit.setTextColor(Color.parseColor("#000000"));
                                    tvReduce.setBackgroundColor(Color.parseColor("#cccccc"));
                                    tvAdd.setBackgroundColor(Color.parseColor("#cccccc"));
                                    tvReduce.setTextColor(Color.parseColor("#000000"));
                                    tvAdd.setTextColor(Color.parseColor("#000000"));
                                    // Removing the listeners freezes the stepper. Nothing in this
                                    // class sets them again.
                                    tvReduce.setOnClickListener(null);
                                    tvAdd.setOnClickListener(null);

                                    // Shows the total and count the user already paid, taken from
                                    // the server, instead of the local mNum × mMoney.
                                    tvMoney.setText("（押金" + baseBean.getData().getManyDeposit() + "元）");
                                    tvNum.setText("" + baseBean.getData().getCount());

                                    // Milliseconds left until the start. For example, a start at
                                    // 10:00:00 with now at 09:58:30 gives 90000.
                                    long time = startTime - nowTime;
                                    cvTime.start(time);
                                    cvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                        @Override
                                        public void onEnd(CountdownView cv) {
                                            // When the wait ends the label becomes "参与竞价", so the
                                            // next tap on submit opens JingjiaAc without another
                                            // request.
                                            tvSubmit.setText("参与竞价");
                                            tvSubmit.setBackgroundColor(Color.parseColor("#A63632"));
                                            tvSubmit.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                    });
                                } else if (nowTime > startTime && endTime > nowTime && baseBean.getData().getIsDeposit() == 0) {
                                    tvSubmit.setText("交押金");
                                } else if (nowTime > startTime && endTime > nowTime && baseBean.getData().getIsDeposit() == 1) {

                                    tvSubmit.setText("参与竞价");
                                    tvMoney.setText("（押金" + baseBean.getData().getManyDeposit() + "元）");
                                    tvNum.setText("" + baseBean.getData().getCount());
                                    tvReduce.setBackgroundColor(Color.parseColor("#cccccc"));
                                    tvAdd.setBackgroundColor(Color.parseColor("#cccccc"));
                                    tvReduce.setTextColor(Color.parseColor("#000000"));
                                    tvAdd.setTextColor(Color.parseColor("#000000"));

                                    tvReduce.setOnClickListener(null);
                                    tvAdd.setOnClickListener(null);
                                    // Milliseconds left until the bidding closes. When the
                                    // countdown ends, submit shows "已结束" and stops taking clicks.
                                    long time = endTime - nowTime;
                                    cvTime1.start(time);
                                    cvTime1.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                        @Override
                                        public void onEnd(CountdownView cv) {
                                            tvSubmit.setText("已结束");
                                            tvSubmit.setOnClickListener(null);
                                            tvSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                                            tvSubmit.setTextColor(Color.parseColor("#000000"));
                                        }
                                    });
                                } else if (endTime < nowTime) {
                                    tvSubmit.setText("已结束");
                                    tvSubmit.setOnClickListener(null);
                                    tvSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                                    tvSubmit.setTextColor(Color.parseColor("#000000"));
                                }


                            }
                        }
                    }
                });
    }

    /**
     * Freezes a deposit of mNum × mMoney. For example, 2 × 50.0 is sent as price "100.0" with
     * count 2.
     */
    private void deposit() {
        Map<String, Object> map = new HashMap<>();
        map.put("fkid", mShowDetailBean.id);
        map.put("uid", getLoginUserId());
        map.put("price", mNum * mMoney + "");
        map.put("token", token);
        map.put("count", mNum);
        ApiManager.getApiService().depositFreeze(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e + "");
                    }

                    @Override
                    public void onNext(final BaseBean baseBean) {
                        // If gotoLogin returns true, nothing else is done with the response.
                        if (gotoLogin(baseBean)) {
                        } else {
                            // Code 202 shows the message and opens PayAc. Code 200 calls getData
                            // to refresh the button state, then shows the message. Any other code
                            // only shows the message.
                            if (baseBean.code == 202) {
                                toast(baseBean.msg);
                                gotoActivity(PayAc.class);
                            } else {
                                if (baseBean.code == 200) {
                                    getData();
                                }
                                toast(baseBean.msg);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The state is fetched on every resume, so coming back from PayAc or JingjiaAc shows the
        // current deposit state.
        getData();
    }
}
