/*
 * Shared base for the app's activities: it swaps three plain layout tags for auto-layout versions
 * during inflation, wires an optional title bar and load-state panel after setContentView, and
 * offers a loading dialog, list-state helpers, camera and gallery permission callbacks and a
 * redirect to login. Subclasses pass a layout that may hold head_view and ll_load_view, override
 * getService to fetch data, and report the outcome through loadNoOrOkData, loadFail or
 * loadSuccessView. The dialog field is shared by the loading-dialog methods and the Handler. Each
 * activity is registered with ActUtil in setContentView and removed in onDestroy.
 */
package obdemex.com.maikefeng.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhoto;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import melrifen.com.library.base.activity.BaseWevviewAc;
import melrifen.com.library.tool.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import obdemex.com.jpush.JpushUtil;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.dialog.DialogFactory;
import obdemex.com.maikefeng.util.ActUtil;
import obdemex.com.maikefeng.util.MyUtils;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.view.TitleHeadView;

public abstract class BaseActvity extends BaseWevviewAc {
    private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";
    private static final String LAYOUT_LINEARLAYOUT = "LinearLayout";
    private static final String LAYOUT_RELATIVELAYOUT = "RelativeLayout";
    /**
     * Request code that takePicture passes to startActivityForResult; subclasses match it in their
     * result handling to find the photo at curCamerPath.
     */
    public static final int camerCode = 19;
    TitleHeadView titleHeadView = null;

    public Context mContext;
    public String token;
    public TakePhoto takePhoto;
    /**
     * Target file of the latest takePicture call, kept so the caller can read or broadcast the
     * photo once the camera returns.
     */
    public File curCamerPath;
    public int page = 1;
    Dialog dialog;
    ImageView ivLoadView;
    View loadVew;
    TextView tvloadView;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // super.setContentView must run first, since initTitleView and intView look up views
        // inside the new layout; if the layout lacks those ids, both leave their fields null and
        // the helpers that depend on them do nothing.
        super.setContentView(layoutResID);
        // Registered here and removed again in onDestroy through killActivity.
        ActUtil.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        initTitleView();
        intView();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = null;
        // The token is re-read from SpUtil each time the inflater asks for a view, so it holds the
        // stored value as of the latest inflation.
        token = SpUtil.getIntance(getContext()).getToken();
        // Only the bare tag names match, so a layout that writes a fully qualified class name
        // falls through to the default inflation below.
        if (name.equals(LAYOUT_FRAMELAYOUT)) {
            view = new AutoFrameLayout(context, attrs);
        }
        if (name.equals(LAYOUT_LINEARLAYOUT)) {
            view = new AutoLinearLayout(context, attrs);
        }
        if (name.equals(LAYOUT_RELATIVELAYOUT)) {
            view = new AutoRelativeLayout(context, attrs);
        }
        // Any other tag is left to the platform's normal view creation.
        if (view == null) {
            view = super.onCreateView(name, context, attrs);
        }
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JpushUtil.onResume(this);
    }

    // 加载框显示一段时间后允许取消
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is posted 5000 ms after showLoadingDialog shows the dialog; if a dialog is
            // still up by then, the back key can cancel it.
            if (1 == msg.what) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.setCancelable(true);
                }
            }
        }
    };

    /**
     * 获取数据
     */
    public void getService() {

    }

    /**
     * 无数据
     */
    public void loadNoData() {
        // Nothing happens when the layout had no ll_load_view; tvloadView and ivLoadView are only
        // looked up when it exists, so checking loadVew alone covers all three.
        if (loadVew != null) {
            loadVew.setVisibility(View.VISIBLE);
            tvloadView.setText(getString(R.string.error_view_no_data));
            ivLoadView.setImageResource(R.mipmap.data_no);

        }
    }

    /**
     * 加载失败
     */
    public void loadFail(String msg) {
        if (loadVew != null) {
            // A failure message that matches the single-device text sends the user to login, and
            // the error panel is still shown.
            gotoLoginByMsg(msg);
            loadVew.setVisibility(View.VISIBLE);
            ivLoadView.setImageResource(R.mipmap.data_error);
            tvloadView.setText(getString(R.string.loading_error_click_request));
            // Tapping the error text calls getService again, so a subclass's override of
            // getService is also its retry path.
            tvloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getService();
                }
            });
        }
    }

    /**
     * 加载成功，隐藏加载状态视图
     */
    public void loadSuccessView() {
        if (loadVew != null) {
            loadVew.setVisibility(View.GONE);
        }
    }


    void intView() {
        loadVew = findViewById(R.id.ll_load_view);
        if (loadVew != null) {
            tvloadView = (TextView) findViewById(R.id.tv_load_view);
            ivLoadView = (ImageView) findViewById(R.id.iv_load_icon);
        }
    }

    void initTitleView() {
        titleHeadView = (TitleHeadView) findViewById(R.id.head_view);
        if (titleHeadView != null) {
            // Only the left part of the bar gets a listener here; the right part is wired by
            // initTitleAndRightView.
            titleHeadView.findViewById(R.id.title_left_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleLeftViewClick();
                }
            });
        }
    }

    protected void initTitle(String msg) {
        if (titleHeadView != null) {
            titleHeadView.initHeadTitle(msg);
        }
    }

    protected void hideTitleLeftView() {
        if (titleHeadView != null) {
            titleHeadView.hideTitleLeftView();
        }
    }

    protected void initLeftTitle(String msg) {
        if (titleHeadView != null) {
            titleHeadView.initHeadLeftTitle(msg);
        }
    }

    protected void initTitleAndRightView(String msg, String rightMsg) {
        if (titleHeadView != null) {
            titleHeadView.initHeadTitle(msg);
            titleHeadView.initTitleRightView(rightMsg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleRightViewClick();
                }
            });
        }
    }

    protected void initTitleAndRightView(String msg, String rightMsg, int rightFontColor) {
        if (titleHeadView != null) {
            titleHeadView.initHeadTitle(msg);
            titleHeadView.initTitleRightView(rightMsg, rightFontColor, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleRightViewClick();
                }
            });
        }
    }


    public String getLoginUserId() {
        return SpUtil.getIntance(this).getUserId();
    }

    /**
     * Empty hook that runs when the right title view set up by initTitleAndRightView is tapped.
     */
    public void titleRightViewClick() {

    }

    /**
     * The default left-title action closes the activity; subclasses override it to change what the
     * bar's back tap does.
     */
    public void titleLeftViewClick() {
        finish();
    }


    public void toastServiceError() {
        toast(getString(R.string.get_data_fail));
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        showLoadingDialog("正在加载中...");
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog(String msg) {
        // A dialog still showing from an earlier call is dismissed before the field is overwritten.
        stopLoadDialog();
        dialog = DialogFactory.getIntance().getLoadDialog(this, msg);
        dialog.show();
        // Clearing any pending message first restarts the 5000 ms countdown, so a message left
        // over from an earlier dialog cannot make the new one cancelable early.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    /**
     * 取消加载框
     */
    public void stopLoadDialog() {
        if (dialog != null) {
            // Removing the pending message keeps the Handler from acting on this dialog; the field
            // itself is not cleared, so later calls dismiss the same instance again.
            handler.removeMessages(1);
            dialog.dismiss();
        }
    }

    public void loadNoOrOkData(List list) {
        // A null list and an empty one both show the no-data panel; any item hides the panel.
        if (list == null || list.size() == 0) {
            loadNoData();
        } else {
            loadSuccessView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // AndPermission routes the outcome to the methods below whose annotations carry the same
        // request code: 101 for the camera and 100 for the gallery.
        AndPermission.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @PermissionYes(101)
    public void camerYes(List<String> grantedPermissions) {
        takePicture();
    }

    @PermissionNo(101)
    public void camerNo(List<String> deniedPermissions) {
        permissionNo(deniedPermissions);
    }

    @PermissionYes(100)
    public void photoYes(List<String> grantedPermissions) {
        if (takePhoto != null) {
            // Gallery picking needs takePhoto to have been set by the subclass; otherwise a
            // granted permission does nothing.
            takePhoto.onPickFromGallery();
        }
    }

    @PermissionNo(100)
    public void photoNo(List<String> deniedPermissions) {
        permissionNo(deniedPermissions);
    }

    void permissionNo(List<String> deniedPermissions) {
        // If the user chose never to be asked again, a dialog that leads to the system settings is
        // shown; otherwise only a toast appears.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 用AndPermission默认的提示语
            AndPermission.defaultSettingDialog(this, 1).show();
        } else {
            toast("权限申请被拒绝");
        }
    }

    /**
     * 拍照
     */
    public void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The intent is launched only when some app can handle image capture; without this check
        // startActivityForResult would throw ActivityNotFoundException.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // With external storage the photo goes to DCIM/camera under it; otherwise it goes to
            // the system data directory.
            if (FileUtil.existSdcard()) {
                curCamerPath = new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/");
            } else {
                curCamerPath = Environment.getDataDirectory();
            }
            curCamerPath = createFile(curCamerPath, "IMG_", ".jpg");
            if (curCamerPath != null) {
                // EXTRA_OUTPUT tells the camera app to write the full-size image to this file
                // instead of returning only a thumbnail.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(curCamerPath));
            }
            startActivityForResult(takePictureIntent, camerCode);
        } else {
            toast("没有可用的相机");
        }
    }

    public File createFile(File folder, String prefix, String suffix) {
        // Missing folders are created along with their parents; the result of mkdirs is not
        // checked, so the returned File may point into a folder that does not exist.
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        // The name is the prefix, the time to the second and the suffix, for example IMG_ followed
        // by an 8-digit date, an underscore, a 6-digit time and .jpg; two calls in the same second
        // produce the same name.
        String filename = prefix + dateFormat.format(new Date(System.currentTimeMillis())) + suffix;
        return new File(folder, filename);
    }

    /**
     * 发送广播 拍摄的图片添加到系统文件中
     */
    public void sendSystemAddPic(File file) {
        // The media scanner indexes the file so it shows up in gallery apps; the caller passes the
        // file the camera wrote, such as curCamerPath.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity; after that, the activity leaves the ActUtil registry.
        stopLoadDialog();
        super.onDestroy();
        ActUtil.getInstance().killActivity(this);
    }

    /**
     * 解析数据  判读跳转到登录页面没有
     */
    public boolean gotoLogin(String reponse) {
        // The raw response is parsed only to read its code; code 99 alone triggers the login
        // redirect and a true result, which callers can use to stop handling the response.
        BaseBean baseBean = MessagePase.paserObject(reponse);
        boolean toLogin = false;

        if (baseBean.getCode() == 99) {
            MyUtils.getInstance().gotoLogin(mContext, baseBean.getCode());
            toLogin = true;
        }

        return toLogin;
    }

    /**
     * 解析数据  判读跳转到登录页面没有
     */
    public boolean gotoLogin(BaseBean baseBean) {
        boolean toLogin = false;
        // Same rule as the String variant, for a response that has already been parsed.
        if (baseBean.getCode() == 99) {
            MyUtils.getInstance().gotoLogin(mContext, baseBean.getCode());
            toLogin = true;
        }
        return toLogin;
    }

    public boolean gotoLoginByMsg(String msg) {
        boolean toLogin = false;
        // Matches one exact message text and redirects with code 99, the same code the gotoLogin
        // variants pass on.
        if (msg.equals("只能在一个手机登录")) {
            MyUtils.getInstance().gotoLogin(mContext, 99);
            toLogin = true;
        }
        return toLogin;
    }
}
