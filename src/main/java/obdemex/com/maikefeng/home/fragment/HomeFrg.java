/*
 * Drives the home screen. When the view is created it requests banner data, then builds a rotating
 * banner with one indicator dot per item. Taps on the banner, the function shortcuts, the city
 * label, search and the scan icon are routed to other screens or to tabs of the hosting
 * MainActivity. Banner entries and QR scan results that point at a show both go through
 * getShowDetail, which fetches the show and picks the destination screen from its status.
 * listBannerData, listImages and the dots in ll_page_dot share index order, so a banner position
 * indexes all three, and auto-turning runs between onResume and onStop.
 */
package obdemex.com.maikefeng.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.interfaces.CBViewHolderCreator;
import obdemex.com.interfaces.OnItemClickListener;
import obdemex.com.maikefeng.CalendarShowAc;
import obdemex.com.maikefeng.MainActivity;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.WebviewAc;
import obdemex.com.maikefeng.ZhongChouAc;
import obdemex.com.maikefeng.base.BaseFragment;
import obdemex.com.maikefeng.bean.BannerBean;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.QRcodeBean;
import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.bean.ShowDetailBean;
import obdemex.com.maikefeng.home.BannerWebViewActivity;
import obdemex.com.maikefeng.home.CityListActivity;
import obdemex.com.maikefeng.home.ScanActivity;
import obdemex.com.maikefeng.home.ShowSearchAc;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.my.IntegralAc;
import obdemex.com.maikefeng.util.GsonUtil;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.view.ConvenientBanner;
import obdemex.com.maikefeng.view.NetworkImageHolderView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFrg extends BaseFragment {

    @BindView(R.id.cvBanner)
    ConvenientBanner cvBanner;
    @BindView(R.id.ll_page_dot)
    LinearLayout ll_page_dot;
    @BindView(R.id.tv_city)
    TextView tv_city;

    View headView;
    /**
     * Holds banner image URLs in the same order as listBannerData; initViewPage fills it and hands
     * it to the banner.
     */
    List<String> listImages = new ArrayList<String>();
    List<ShowBean> listData = new ArrayList<>();
    /**
     * getBanner replaces this list wholesale on success. Banner taps index into it by page
     * position, so its order must match listImages.
     */
    List<BannerBean.ResultBean> listBannerData = new ArrayList<>();
    private MainActivity act;
    /**
     * Starts empty, so the first non-empty city passed to setCity always updates the label.
     */
    private String mCity = "";
    /**
     * Request code for ScanActivity; onActivityResult only handles results that carry this code.
     */
    private int REQUEST_CODE_SCAN = 120;
    /**
     * Intent extra key under which the scan result JSON is read.
     */
    public String SCAN_DATA = "scan_data";
    String[] labels1;
    String[] labels2;
    int[] icons1,icons2;

    @Override
    protected int getViewId() {
        return R.layout.fg_home;
    }

    @Override
    protected void initView() {
        // Binds the @BindView fields to this fragment's inflated view; this must run before any of
        // them is used.
        ButterKnife.bind(this, getView());
        // The cast assumes MainActivity hosts the fragment; click() relies on act for tab
        // switches.
        act = (MainActivity) getActivity();

        // icons1/labels1 and icons2/labels2 pair by index, four icons with four labels per row;
        // they are filled here but not read anywhere in this class.
        icons1 = new int[]{R.mipmap.icon_fun1, R.mipmap.icon_fun2, R.mipmap.icon_fun3, R.mipmap.icon_fun4};
        icons2 = new int[]{R.mipmap.icon_fun5, R.mipmap.icon_fun8, R.mipmap.icon_fun16, R.mipmap.icon_fun17};
        labels1 = new String[]{"演唱会", "音乐节", "演出日历", "每日签到"};
        labels2 = new String[]{"自由竞价", "演出众筹","限时折扣","捡漏"};

        // Banner setup waits for the banner request to return and happens in either of its
        // callbacks.
        getBanner();
    }

    void initHeadView() {
        // Inflates a separate header layout with no parent and points ll_page_dot at its dot
        // container. Any dots added afterwards go there instead of into the bound container.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.show_head_view, null);
        ll_page_dot = headView.findViewById(R.id.ll_page_dot);
    }

    void initViewPage() {
        // Adds one URL and one dot per banner item. With two items, dot 0 starts red and dot 1
        // white. With an empty list the banner gets no pages and no dots.
        for (int i = 0; i < listBannerData.size(); i++) {
            listImages.add(listBannerData.get(i).getBanner());
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.imageview, null);
            ImageView imageView = (ImageView) childView.findViewById(R.id.image_view);
            imageView.setImageResource(i == 0 ? R.mipmap.dot_red : R.mipmap.dot_white);
            ll_page_dot.addView(childView);
        }
        cvBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, listImages);
        //设置点击监听事件
        cvBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // rong_1 picks the action. A value of 1 opens the banner's url in
                // BannerWebViewActivity along with its share_url. A value of 2 opens the linked
                // content according to ctype. Any other value does nothing.
                int rong = listBannerData.get(position).getRong_1();
                if (rong == 1) {
                    Intent intent = new Intent(getContext(), BannerWebViewActivity.class);
                    String share_url = listBannerData.get(position).getShare_url();
                    String url = listBannerData.get(position).getUrl();
                    intent.putExtra("share_url", share_url);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else if (rong == 2) {
                    // ctype 3 needs the show's status first, so it goes through getShowDetail.
                    // Other ctypes open WebviewAc directly, with the ctype number as the title
                    // extra.
                    if (listBannerData.get(position).getCtype() == 3) {
                        getShowDetail("" + listBannerData.get(position).getCid());
                    } else {
                        // ctype 4 adds the is_show and is_detail extras, the same pair that
                        // getShowDetail sends for zt_status 4.
                        if (listBannerData.get(position).getCtype() == 4) {
                            Intent intent = new Intent();
                            intent.putExtra("type", "showDetail");
                            intent.putExtra("title", "" + listBannerData.get(position).getCtype());
                            intent.putExtra("is_show", "yes");
                            intent.putExtra("is_detail", "no");
                            intent.putExtra("is_collect", "");
                            intent.putExtra("id", "" + listBannerData.get(position).getCid());
                            gotoActivity(WebviewAc.class, intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("type", "showDetail");
                            intent.putExtra("title", "" + listBannerData.get(position).getCtype());
                            intent.putExtra("id", "" + listBannerData.get(position).getCid());
                            intent.putExtra("is_collect", "");
                            gotoActivity(WebviewAc.class, intent);
                        }
                    }
                }

            }
        });

        cvBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recolors every dot so that only the selected position's dot is red. For example,
                // selecting page 1 of 3 turns dot 1 red and leaves dots 0 and 2 white.
                for (int i = 0; i < ll_page_dot.getChildCount(); i++) {
                    ImageView view = (ImageView) ll_page_dot.getChildAt(i).findViewById(R.id.image_view);
                    view.setImageResource(position == i ? R.mipmap.dot_red : R.mipmap.dot_white);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @OnClick({R.id.tv_city, R.id.tv_search_bg, R.id.iv_erweima,
            R.id.ll_home_funtion1, R.id.ll_home_funtion2, R.id.ll_home_funtion3, R.id.ll_home_funtion4,
            R.id.ll_home_funtion5, R.id.ll_home_funtion6, R.id.ll_home_funtion7, R.id.ll_home_funtion8})
    public void click(View v) {
        // Each shortcut either switches the hosting MainActivity to a tab index or opens an
        // activity. Shortcuts 5 to 8 select tabs 5, 4, 6 and 7, in that order.
        switch (v.getId()) {
            case R.id.tv_city:
                gotoActivity(CityListActivity.class);
                break;
            case R.id.tv_search_bg:
                gotoActivity(ShowSearchAc.class);
                break;
            case R.id.iv_erweima://扫二维码
                Intent intent = new Intent();
                // Started for a result, so the scanned text comes back through onActivityResult
                // with REQUEST_CODE_SCAN.
                gotoActivity(ScanActivity.class, intent, REQUEST_CODE_SCAN);
                break;
            case R.id.ll_home_funtion1://演唱会
                act.selectTab(1);
                break;
            case R.id.ll_home_funtion2://音乐节
                act.selectTab(2);
                break;
            case R.id.ll_home_funtion3://演出日历
                gotoActivity(CalendarShowAc.class);
                break;
            case R.id.ll_home_funtion4://每日签到
                gotoActivity(IntegralAc.class);
                break;
            case R.id.ll_home_funtion5://自由竞价
                act.selectTab(5);
                break;
            case R.id.ll_home_funtion6://演出众筹
                act.selectTab(4);
                break;
            case R.id.ll_home_funtion7://限时折扣
                act.selectTab(6);
                break;
            case R.id.ll_home_funtion8://捡漏
                act.selectTab(7);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results for other request codes are ignored without any message.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            String json = data.getStringExtra(SCAN_DATA);
            // Text that lacks either "id" or "type" is rejected before parsing and gets the same
            // toast as a parse failure.
            if (json != null && json.contains("id") && json.contains("type")) {
                try {
                    QRcodeBean bean = GsonUtil.json2Object(json, QRcodeBean.class);
                    // Type 1 opens a show; type 2 currently does nothing.
                    if (Integer.parseInt(bean.getType()) == 1) {
                        getShowDetail(bean.getId());
                    } else if (Integer.parseInt(bean.getType()) == 2) {

                    }
                } catch (JsonSyntaxException | NumberFormatException e) {
                    // Not JSON, or a type that is missing or not an integer: not this app's code.
                    toast("请扫描麦客疯的二维码");
                }
            } else {
                toast("请扫描麦客疯的二维码");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning restarts on every resume and is paired with stopTurning in onStop, so the
        // banner only turns while the fragment is visible.
        cvBanner.startTurning(5000);
    }

    @Override
    public void onStop() {
        super.onStop();
        cvBanner.stopTurning();//停止翻页
    }

    private void getShowDetail(String id) {
        // Fetches the show on an IO thread and handles the reply on the main thread, because
        // onNext starts activities and onError shows a toast.
        ApiManager.getApiService().getShowDetail(SpUtil.getIntance(getContext()).getToken(), id, getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<ShowDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        toast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<ShowDetailBean> showDetailBeanBaseBean) {
                        // gotoLogin decides whether the reply is handled here; the show is opened
                        // only when it returns false.
                        if (!gotoLogin(showDetailBeanBaseBean)) {
                            ShowDetailBean data = showDetailBeanBaseBean.data;
                            // zt_status 3 opens ZhongChouAc with a serialized ShowBean under
                            // "data". Status 4 opens WebviewAc with is_show "yes" and is_detail
                            // "no". Any other status opens WebviewAc without those two extras. In
                            // both WebviewAc cases the title extra carries the status number as
                            // text.
                            if (data.zt_status == 3) {
                                Intent intent = new Intent();
                                ShowBean showBean = new ShowBean(data.title, data.id, data.getIsSc() + "", data.team_id);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", showBean);
                                intent.putExtras(bundle);
                                gotoActivity(ZhongChouAc.class, intent);
                            } else if (data.zt_status == 4) {
                                Intent intent = new Intent();
                                intent.putExtra("type", "showDetail");
                                intent.putExtra("title", "" + data.zt_status);
                                intent.putExtra("is_show", "yes");
                                intent.putExtra("is_detail", "no");
                                intent.putExtra("is_collect", data.getIsSc() + "");
                                // Sends the id that was requested rather than data.id.
                                intent.putExtra("id", "" + id);
                                gotoActivity(WebviewAc.class, intent);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("type", "showDetail");
                                intent.putExtra("title", "" + data.zt_status);
                                intent.putExtra("id", "" + id);
                                intent.putExtra("is_collect", data.getIsSc() + "");
                                gotoActivity(WebviewAc.class, intent);
                            }
                        }

                    }
                });

    }


    /**
     * Only a changed city updates the label and resets page to 1; passing the current city again
     * changes nothing.
     */
    public void setCity(String city) {
        if (!mCity.equals(city)) {
            mCity = city;
            tv_city.setText(city);
            page = 1;
        }
    }

    void getBanner() {
        // Success and failure both end in initViewPage. On failure the banner is still set up,
        // using whatever listBannerData holds, which is empty on first load.
        HttpUtil.getInstance().getBanner(SpUtil.getIntance(getContext()).getToken(), "782", new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                // When gotoLogin returns true the reply is dropped and no banner is built.
                if (gotoLogin(reponse)) {
                    return;
                }
                BannerBean bannerBean = MessagePase.json2object(MessagePase.getData(reponse), BannerBean.class);
                listBannerData = bannerBean.getResult();
                initViewPage();
            }

            @Override
            public void requestFail(String msg) {
                initViewPage();
            }
        });
    }

}
