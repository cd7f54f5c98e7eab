/*
 * Shows the seat areas for one item, lets the user choose ticket counts, and passes the choice on
 * to an order screen. onCreate registers the activity with the WatchedImp singleton, reads the
 * Intent extras and starts getSeatArea. getSeatArea fetches the areas with RxJava on an io thread,
 * gives the list to SeatAreaLayout and then loads the region image with Glide. Each
 * SEAT_AREA_NUM_CHANGE notification recomputes the totals from that same list. The submit button
 * only proceeds when the total count is above zero.
 */
package obdemex.com.maikefeng;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.SeatAreasBean;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.control.Watcher;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.view.ImgCheckDF;
import obdemex.com.maikefeng.view.SeatAreaLayout;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseAreaAc extends BaseActvity implements View.OnClickListener, Watcher {
    public String seatUrl = "http://www.seatapp.example/appH5/seat.html?id=%s";
    private SeatAreaLayout mSeatAreaLayout;
    private List<SeatAreasBean.DataBean.ResultBean> mSeatAreaResultList;
    private ImageView iv_areas;
    private TextView tvTime;
    private String mId;
    private String mComeType;
    private SeatAreasBean mSeatAreaBean;
    private Subscription mSeatAreaSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_area_ac);
        // Registers this activity so notify receives change events. Registration happens before
        // any area list exists, which is why notify checks the list for null.
        WatchedImp.getInstance().addWatcher(this);
        initViews();

        // Screen width is read after initViews has started the request. The response is posted to
        // the main thread, so it can only arrive after onCreate returns, and setData therefore
        // sees this value.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        w_screen = dm.widthPixels;

    }

    /**
     * Screen width in pixels, used as the upper limit for the region image's width.
     */
    private int w_screen;

    private void initViews() {
        mId = getIntent().getStringExtra("id");
        mComeType = getIntent().getStringExtra("come_type");
        mSeatAreaLayout = (SeatAreaLayout) findViewById(R.id.seat_area_layout);
        tvTime = (TextView) findViewById(R.id.tv_time);
        iv_areas = (ImageView) findViewById(R.id.iv_areas);
        tvTime.setText(getIntent().getStringExtra("time"));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        iv_areas.setOnClickListener(this);
        // String.valueOf turns a missing id extra into the text "null" instead of passing a null
        // argument.
        getSeatArea(String.valueOf(mId));


    }

    /**
     * Full URL of the region image. It is set only after a successful area response; until then
     * tapping the image does nothing.
     */
    private String mAreaImgPath = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.submit:
                //购买门票
                if (mTotalNum > 0) {
                    // Copies the show extras unchanged from this activity's own Intent. It adds
                    // the whole area list, where each ResultBean carries its selectNum, and the
                    // totals last computed by countMoneyNum.
                    startActivity(new Intent(this, OrderSubmitAc.class)
                            .putExtra("id", getIntent().getStringExtra("id"))
                            .putExtra("logo", getIntent().getStringExtra("logo"))
                            .putExtra("title", getIntent().getStringExtra("title"))
                            .putExtra("end_time", getIntent().getStringExtra("end_time"))
                            .putExtra("time", getIntent().getStringExtra("time"))
                            .putExtra("address", getIntent().getStringExtra("address"))
                            .putParcelableArrayListExtra("area", (ArrayList) mSeatAreaBean.getData().getResult())
                            .putExtra("total_num", mTotalNum)
                            .putExtra("total_money", mTotalMoney)
                            .putExtra("come_type", mComeType)

                    );
                } else {
                    toast("请选择区域");
                }


                break;
            case R.id.iv_areas:
                if (mAreaImgPath != null) {
                    // Opens the region image in a dialog fragment for a closer view.
                    ImgCheckDF imgCheckDF = new ImgCheckDF(mAreaImgPath);
                    imgCheckDF.show(getFragmentManager(), "");
                }
                break;
        }
    }

    //获取区域
    private void getSeatArea(String id) {
        // token comes from BaseActvity. Because the request runs on an io thread and the callbacks
        // run on the main thread, onNext can update views directly.
        mSeatAreaSubscription = ApiManager.getApiService().getSeatArea(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SeatAreasBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        toast(e.toString());

                    }

                    @Override
                    public void onNext(SeatAreasBean seatAreaBean) {

                        // Any code other than 200 only shows the server message; the previous list
                        // and image stay as they were.
                        if (seatAreaBean.getCode() != 200) {

                            toast(seatAreaBean.getMsg());

                        } else {
                            mSeatAreaBean = seatAreaBean;
                            mSeatAreaResultList = seatAreaBean.getData().getResult();
                            // countMoneyNum later reads this list and the selectNum of each entry,
                            // and the same list is what submit sends to the order screen.
                            mSeatAreaLayout.setAreas(mSeatAreaResultList);
                            mAreaImgPath = "http://www.seatapp.example/" + mSeatAreaBean.getRegion_img();
                            setData();

                        }

                    }
                });
    }

    /**
     * Loads the region image as a Bitmap, then sizes the ImageView so the image fits the screen
     * width while keeping its aspect ratio.
     */
    private void setData() {
        Glide.with(this)
                .load("http://www.seatapp.example/" + mSeatAreaBean.getRegion_img())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int w_img = resource.getWidth();
                        int h_img = resource.getHeight();

                        // Images narrower than the screen keep their natural size; wider ones are
                        // scaled down. For example, a 1440x720 image on a 1080-pixel screen gives
                        // d = 0.75 and a 1080x540 view.
                        if (w_screen > w_img) {
                            iv_areas.setLayoutParams(new LinearLayout.LayoutParams(w_img, h_img));
                        } else {
                            double d = w_screen / ((double) w_img);
                            int h = (int) (h_img * d);
                            iv_areas.setLayoutParams(new LinearLayout.LayoutParams(w_screen, h));
                        }
                        iv_areas.setImageBitmap(resource);
                    }


                });

    }

    //计算总费用与数量
    private double mTotalMoney;
    /**
     * Total tickets across all areas; mTotalMoney holds their summed price. Both are rebuilt from
     * zero on every recount.
     */
    private int mTotalNum;

    /**
     * Sums selectNum, and price times selectNum, over every area. For example, an area priced "80"
     * with 2 tickets plus one priced "120" with 1 ticket gives 3 tickets and 280.0, shown as
     * "¥280.0元" because the double is joined as text. Double.parseDouble throws if a price string
     * is not numeric.
     */
    private void countMoneyNum() {
        mTotalMoney = 0;
        mTotalNum = 0;
        for (SeatAreasBean.DataBean.ResultBean seatAreaResult : mSeatAreaResultList) {
            mTotalNum = mTotalNum + seatAreaResult.selectNum;
            mTotalMoney = mTotalMoney + Double.parseDouble(seatAreaResult.getPrice()) * seatAreaResult.selectNum;
        }

        ((TextView) findViewById(R.id.total_money)).setText("¥" + mTotalMoney + "元");
        ((TextView) findViewById(R.id.total_num)).setText(mTotalNum + "张");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen takes no more area answers or count changes.
        mSeatAreaSubscription.unsubscribe();
        WatchedImp.getInstance().removeWatcher(this);
    }

    @Override
    public void notify(IssueKey issueKey, Object value) {
        // Other keys are ignored. Before the first successful response there is no list to count,
        // so count changes are dropped.
        if (issueKey == IssueKey.SEAT_AREA_NUM_CHANGE) {
            if (mSeatAreaResultList != null) {
                countMoneyNum();
            }
        }
    }
}
