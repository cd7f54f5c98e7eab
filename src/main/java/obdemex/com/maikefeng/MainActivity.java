/*
 * Main screen that hosts the four tab fragments HomeFrg, ShowFrg, BdlamFrg and Myfrg behind a
 * bottom RadioGroup, adding each one on its first selection and afterwards only hiding and showing
 * them, so their state is kept. On creation it registers as a WatchedImp watcher, sets up push,
 * runs a one-shot AMap location once the location permission is granted and asks the server for a
 * newer version. City values flow from the location callback or a CITY_LOCATION notification into
 * HomeFrg, ShowFrg and LocationCityManage. A back press has to be repeated within two seconds to
 * leave.
 */
package obdemex.com.maikefeng;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.jpush.JpushUtil;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.base.BaseFragment;
import obdemex.com.maikefeng.bdlam.fragment.BdlamFrg;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.control.Watcher;
import obdemex.com.maikefeng.home.fragment.HomeFrg;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.manage.LocationCityManage;
import obdemex.com.maikefeng.my.fragment.Myfrg;
import obdemex.com.maikefeng.show.fragment.ShowFrg;
import obdemex.com.maikefeng.util.HintDialogUtil;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 主界面
 */
public class MainActivity extends BaseActvity implements Watcher, RadioGroup.OnCheckedChangeListener,HintDialogUtil.OnYuYueCommitClickListener{
    /**
     * Fragment currently shown. It is null until the first tab is selected, and switchFrament
     * compares it with the target so that reselecting the same tab does nothing.
     */
    private Fragment mContent;
    /**
     * Indexed by position: 0 home, 1 show, 2 BdlamFrg, 3 personal, matching the radio-button
     * mapping in onCheckedChanged.
     */
    private List<BaseFragment> mainFragments = new ArrayList<>();
    private HomeFrg homeFrg;
    private ShowFrg showFrg;
    private Myfrg myfrg;
    private RadioGroup mRg_main_bottom_bar;
    /**
     * Index of the selected tab into mainFragments; it is saved and restored with the instance
     * state.
     */
    private int position;
    private Unbinder unbinder;
    /**
     * True during the two-second window after the first back press; mHandler clears it.
     */
    private boolean mIsExit = false;
    /**
     * Message what used for the delayed reset of mIsExit.
     */
    private int mDelayedExitWhat = 1;
    public AMapLocationClient mLocationClient;
    private String mCity;
    private HintDialogUtil mHintDialogUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState keeps the framework from restoring fragments
        // of a previous instance, so the tabs are built fresh by initFragment.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        WatchedImp.getInstance().addWatcher(this);
        // Must run before checkLocationPermission, which may call startLocation on mLocationClient
        // straight away.
        initLocationService();//初始化定位
        // Must precede the check on the bottom bar below, because that check fires
        // onCheckedChanged, which reads mainFragments.
        initFragment();
        unbinder = ButterKnife.bind(this);
        setAlias();
        checkLocationPermission();
        mRg_main_bottom_bar = (RadioGroup) findViewById(R.id.rg_main_bottom_bar);
        mRg_main_bottom_bar.setOnCheckedChangeListener(this);
        // Selecting home fires onCheckedChanged with position 0; mContent is still null, so
        // HomeFrg is simply added to fg_main with nothing hidden.
        mRg_main_bottom_bar.check(R.id.rb_main_home);
        mHintDialogUtil = new HintDialogUtil(this);
        mHintDialogUtil.setOnYuYueCommitClickListener(this);

        // Runs after mHintDialogUtil is created because the response callback shows its dialogs.
        getNewVersion();
    }

    /**
     * Creates the tab fragments once. ShowFrg starts with index 0 in its arguments, which
     * selectTab may replace before it is first added.
     */
    private void initFragment() {
        homeFrg = new HomeFrg();
        showFrg = new ShowFrg();
        Bundle bundle = new Bundle();
        bundle.putInt("index", 0);
        showFrg.setArguments(bundle);
        BdlamFrg bdlamFrg = new BdlamFrg();
        myfrg = new Myfrg();
        mainFragments.add(homeFrg);
        mainFragments.add(showFrg);
        mainFragments.add(bdlamFrg);
        mainFragments.add(myfrg);
    }


    /**
     * @param group     RadioGroup that has a check indicator change
     * @param checkedId the unique id of the radio button that has been checked
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // An id not listed here leaves position unchanged, so the current fragment is returned and
        // switchFrament does nothing.
        switch (checkedId) {
            case R.id.rb_main_home:
                position = 0;
                break;
            case R.id.rb_main_show:
                position = 1;
                break;
            case R.id.rb_main_bdlem:
                position = 2;
                break;
            case R.id.rb_main_personal:
                position = 3;
                break;
        }
        BaseFragment to = getFragment();
        switchFrament(mContent, to);
    }

    /**
     * @return 根据位置得到对应的 Fragment
     */
    private BaseFragment getFragment() {
        return mainFragments.get(position);
    }

    /**
     * 切换Fragment
     *
     * @param from
     * @param to
     */
    private void switchFrament(Fragment from, Fragment to) {
        // Fragments are added once and afterwards only hidden or shown, never replaced, so each
        // tab keeps its views and state between switches.
        if (from != to) {
            mContent = to;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            //判断是否添加
            if (!to.isAdded()) { // 先判断是否被add过
                // First visit to this tab: the current fragment is hidden and the new one added in
                // the same transaction.
                if (from != null)
                    ft.hide(from);//隐藏当前的Fragment
                if (to != null)
                    ft.add(R.id.fg_main, to).commit(); // 添加到Activity中

            } else {
                // 隐藏当前的Fragment
                if (from != null)
                    ft.hide(from);
                // 显示新的fragment
                if (to != null)
                    ft.show(to).commit();
            }
        }
    }

    /**
     * 展示节目单页面
     *
     * @param index
     */
    public void selectTab(int index) {
        // Once ShowFrg is added, the new index goes to it through a SHOW_FM notification; before
        // that, the index is placed in its arguments ahead of the check below, which adds it.
        if (showFrg.isAdded()) {
            WatchedImp.getInstance().notifyWatchers(IssueKey.SHOW_FM, index);
            mRg_main_bottom_bar.check(R.id.rb_main_show);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            showFrg.setArguments(bundle);
            mRg_main_bottom_bar.check(R.id.rb_main_show);
        }
    }

    /**
     * Initializes push if it is stopped, otherwise resumes it, then binds the push alias to the
     * logged-in user id.
     */
    void setAlias() {
        if (JpushUtil.isPushStopped(getApplicationContext())) {
            JpushUtil.init(getApplicationContext());
        } else {
            JpushUtil.onResume(getApplicationContext());
        }
        JPushInterface.requestPermission(getApplicationContext());
        JpushUtil.setAlias(getApplicationContext(), getLoginUserId());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the selected tab index; onRestoreInstanceState reads it back under the same key.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        position = savedInstanceState.getInt("position");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate and unregisters from WatchedImp, so
        // no further notify calls reach this destroyed activity.
        unbinder.unbind();
        WatchedImp.getInstance().removeWatcher(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the personal tab is not hidden by switchFrament.
        if (myfrg != null && !myfrg.isHidden()) {
            myfrg.onActivityResult(requestCode, resultCode, data);//转发给个人页面
        }
    }

    //申请地图权限
    private void checkLocationPermission() {
        // When the permission is already held, location starts at once; otherwise it starts from
        // onRequestPermissionsResult after the user grants it.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"}, 1001);
        } else {
            startLocation();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 1001 is the request code passed in checkLocationPermission. Only the first result,
            // fine location, is checked, and an empty array means the request was cancelled.
            case 1001:
                // 如果请求被取消，grantResults数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    toast("没有权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Configures a single high-accuracy fix with a 20000 ms network timeout; as a one-shot
     * location, a new fix needs another startLocation call.
     */
    private void initLocationService() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式

        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        locationOption.setOnceLocation(true);
        locationOption.setHttpTimeOut(20000);
//设置定位参数和定位监听
        mLocationClient.setLocationOption(locationOption);
        // mAMapLocationListener is a field initializer, so it is already set when onCreate calls
        // this method.
        mLocationClient.setLocationListener(mAMapLocationListener);
    }

    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            log("-=============>>>" + mCity);

            // A null location is ignored. Error code 0 means success; any other code falls back to
            // Shanghai (上海).
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    mCity = amapLocation.getCity();
                    if (homeFrg!=null){
                        homeFrg.setCity(mCity);
                    }
                    // A location fix sets both the working city and the current city.
                    LocationCityManage.getInstance().setCity(mCity);
                    LocationCityManage.getInstance().setCurrentCity(mCity);
                } else {
                    //定位失败时默认使用上海
                    homeFrg.setCity("上海");
                    LocationCityManage.getInstance().setCity("上海");
                    LocationCityManage.getInstance().setCurrentCity("上海");
                }
            }
        }
    };

    private void startLocation() {
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void notify(IssueKey issueKey, Object args) {
        // Other keys are ignored, and args must be a String city name here. ShowFrg is refreshed
        // only once it has been added.
        if (issueKey == IssueKey.CITY_LOCATION) {//城市定位监听
            mCity = (String) args;
            if (homeFrg != null) {
                homeFrg.setCity(mCity);//设置首页城市
            }
            if (showFrg!=null&&showFrg.isAdded()){
                showFrg.setCity();
            }
            // Unlike the location callback, setCurrentCity is not called here, so the located city
            // stays as it was.
            LocationCityManage.getInstance().setCity(mCity);
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = true;
        // The first back press starts a 2000 ms timer, shows the hint and consumes the key. A
        // second back press while mIsExit is still true, or any other key, goes to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !mIsExit) {
            mIsExit = true;
            mHandler.sendEmptyMessageDelayed(mDelayedExitWhat, 2000);
            Toast.makeText(this, "再按一次退出麦客疯", Toast.LENGTH_SHORT).show();
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    /**
     * The delayed message sent from onKeyUp resets mIsExit two seconds after the first back press,
     * so a double press is needed again.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == mDelayedExitWhat) {
                mIsExit = false;
            }
        }
    };

    /**
     * 座位预约点击事件
     */
    @Override
    public void onYuYueCommitClick() {

    }

    /**
     * 竞价成功支付点击事件
     */
    @Override
    public void onJingJiaSuccToPayClick() {

    }

    /**
     * 版本更新点击事件
     */
    @Override
    public void onUpdateClick() {
        // Opens the store page for this app's own package name.
        openApplicationMarket("obdemex.com.maikefeng");
    }
    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg    目标App的包名
     */
    private void openApplicationMarket(String appPkg) {
        // Starting the market URI fails when no installed app can handle it; the exception is
        // caught and a failure toast is shown instead of crashing.
        try {
            //因为没有指定特定应用商店的包名，系统会弹出列出来所有可以打开该Uri的应用供用户选择
            String str = "market://details?id=" + appPkg;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取新版本信息
     */
    private void getNewVersion() {
        // The response must carry is_gengxin. Any JSONException, such as one from a missing key,
        // ends processing after printing the stack trace, and no dialog is shown.
        HttpUtil.getInstance().getNewVersion("1", "13", new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(reponse);
                    int is_gengxin = jsonObject.getInt("is_gengxin");
                    // Only is_gengxin equal to 1 goes further. Then is_qiangzhigengxin selects
                    // dialog type 3 when it is 1; otherwise type 4 is used, limited to once a day.
                    if (is_gengxin == 1) {//有新版本。
                        int is_qiangzhigengxin = jsonObject.getInt("is_qiangzhigengxin");//是否强制更新。
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        String rong1 = jsonData.getString("rong1");
                        // The value is not kept, but a missing version key still throws and stops
                        // the dialog from showing.
                        jsonData.getString("version");
                        if (is_qiangzhigengxin == 1) {//强制更新。
                            mHintDialogUtil.showCommitYuYueDialog(rong1, 3);
                        } else {//不强制更新，每天最多提示一次。
                            // The stored value is the two-digit day of month of the last prompt.
                            // Example: with "05" stored, a today of "05" shows nothing, while a
                            // today of "06" shows the dialog and saves "06". An empty stored value
                            // shows it as well.
                            String time = SpUtil.getIntance(MainActivity.this).get("time");
                            String dd = TimeUtil.getStringByFormat(System.currentTimeMillis(), "dd");
                            if (!time.equals("")) {
                                if (!time.equals(dd)) {
                                    mHintDialogUtil.showCommitYuYueDialog(rong1, 4);
                                    SpUtil.getIntance(MainActivity.this).save("time",dd);
                                }
                            } else {
                                mHintDialogUtil.showCommitYuYueDialog(rong1, 4);
                                SpUtil.getIntance(MainActivity.this).save("time",dd);

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
