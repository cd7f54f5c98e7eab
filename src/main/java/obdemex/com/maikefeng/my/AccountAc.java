/*
 * Account screen: shows the user passed in the intent, edits the nickname, replaces the avatar and
 * submits real-name authentication with an SMS code. An avatar goes from camera or gallery through
 * the system crop screen into a bitmap, which is saved to a file and uploaded; its server path is
 * then written to the profile. The screen registers as a watcher in onCreate to receive permission
 * results that start the camera or gallery, and unregisters in onDestroy. A background thread
 * counts down the code button, passing each tick to a UI-thread Handler through the shared
 * timeCount field.
 */
package obdemex.com.maikefeng.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import melrifen.com.library.view.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.UserInfoBean;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.control.Watcher;
import obdemex.com.maikefeng.dialog.DialogFactory;
import obdemex.com.maikefeng.dialog.ProgressDialogUtils;
import obdemex.com.maikefeng.http.HasMapRuest;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:我的 账户管理界面
 */

public class AccountAc extends BaseActvity implements Watcher {
    /**
     * User passed under the "data" extra; when absent the form stays empty and submitting
     * authentication stops at its first check.
     */
    UserInfoBean userBean;
    @BindView(R.id.iv_user_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_user_name)
    EditText   tv_user_name;
    @BindView(R.id.et_user_name)
    EditText   et_user_name;
    @BindView(R.id.et_user_card)
    EditText et_user_card;
    @BindView(R.id.et_code)
    EditText  et_code;
    @BindView(R.id.et_send_code)
    TextView  tv_code;
    @BindView(R.id.tv_user_tel)
    TextView   tv_user_tel;
    @BindView(R.id.btn_attestation)
    Button btn_submit;
    /**
     * Phone number taken from userBean; the code request goes to this number, not to anything
     * typed on screen.
     */
    String tel;
    /**
     * Latest avatar source: the full avatar URL at start, then the original path of a taken or
     * picked photo; it is handed to the picture dialog.
     */
    String imagePath;
    /**
     * Request code that routes the crop screen's result in onActivityResult, apart from camerCode
     * and the takePhoto codes.
     */
    private int mCropPhotoRequestCode = 1;
    /**
     * Seconds left on the code button; written by the countdown thread and read by the handler,
     * which shows whatever value it finds when a message arrives.
     */
    int timeCount=60;

    /**
     * Views must be bound before initView fills them, and takePhoto must exist before its saved
     * state is restored; its listener sends each taken or picked image to the crop screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        WatchedImp.getInstance().addWatcher(this);
        initTitleAndRightView("账户管理", "设置", R.color.app_view_font_red);
        initView();
        takePhoto=new TakePhotoImpl(getActivity(), new TakePhoto.TakeResultListener() {
            @Override
            public void takeSuccess(TResult result) {
                imagePath = result.getImage().getOriginalPath();
                startPhotoZoom(Uri.fromFile(new File(imagePath)));
            }

            @Override
            public void takeFail(TResult result,String msg) {
                toast("====图片选择失败==");
            }

            @Override
            public void takeCancel() {
                toast("==取消图片选择====");
            }
        });
        takePhoto.onCreate(savedInstanceState);
    }

    /**
     * Fills the form from userBean and stored preferences. An 11-character phone keeps its first
     * three and last four characters, e.g. 13812345678 becomes 138****5678; other lengths leave
     * the label unset. A stored nickname wins over the bean's names, and authentication fields are
     * filled only when a real name exists, then locked when isAuthentication is 1.
     */
    void initView() {
        userBean = (UserInfoBean) getIntent().getSerializableExtra("data");
        if (userBean != null) {
            tel = userBean.getPhone();
            if (tel != null && tel.length() == 11) {
                tv_user_tel.setText(tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4, tel.length()));
            }
            if (!SpUtil.getIntance(this).get("name").equals("")) {
                tv_user_name.setText(SpUtil.getIntance(this).get("name"));
            } else {
                tv_user_name.setText(StringUtil.getDefalutMsg(userBean.getLname(), userBean.getPhone()));
            }

            if(!TextUtils.isEmpty(userBean.getUname())){
                et_user_name.setText(StringUtil.getDefalutMsg(userBean.getUname(),""));
                et_user_card.setText(StringUtil.getDefalutMsg(userBean.getIdCard(),""));
                if(userBean.getIsAuthentication()==1){  //已提交认证
                    setViewNoEdit();
                }
            }

        }

        // The stored avatar is keyed by login user id and may be a relative path, which gets the
        // image host prefix before loading.
        String apth = SpUtil.getIntance(this).getUserImage(getLoginUserId());
        if (!TextUtils.isEmpty(apth)) {
            if (!apth.startsWith("http://")) {
                apth = "http://www.image-host.example/" + apth;
            }
            imagePath = apth;
            Glide.with(this).load(imagePath).into(iv_head);
        }
    }

    /**
     * Locks the authentication form; clearing the submit listener replaces the bound click handler
     * so further taps do nothing.
     */
    void setViewNoEdit(){
        et_user_name.setEnabled(false);
        et_user_card.setEnabled(false);
        et_code.setEnabled(false);
        findViewById(R.id.ll_code).setVisibility(View.GONE);
        btn_submit.setText("已认证");
        btn_submit.setOnClickListener(null);
        findViewById(R.id.et_send_code).setVisibility(View.INVISIBLE);
    }

    /**
     * One handler for all five bound views, dispatched by view id.
     */
    @OnClick({R.id.iv_user_head, R.id.tv_address_manage, R.id.tv_update_name,R.id.et_send_code,R.id.btn_attestation})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_user_head:
                DialogFactory.getIntance().showPicSelectDalog(getActivity(), imagePath);
                break;
            case R.id.tv_address_manage:
                gotoActivity(AddreeMangeAc.class);
                break;
            case R.id.tv_update_name:
                updateUserName();
                break;
            case R.id.et_send_code:
                sendCode();
                break;
            case R.id.btn_attestation:  //提交认证
                updateUsrInfo();
                break;

        }
    }


    /***
     *    上传头像
     * @param path1 头像文件路径
     */

    void uploadImage(String path1) {
        // First of two requests: the file is uploaded, then the server path from the reply is
        // saved to the profile by updateUserLogo. A missing file stops before any request.
        log("=======imagPath====="+path1);
        File file = new File(path1);
        if (!file.exists()) {
            toast("文件错误");
            return;
        }
        HttpUtil.getInstance().updataLoadImage(new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                showLoadingDialog("正在上传图片");
            }

            @Override
            public void requestOk(String reponse) {
                // A true result from gotoLogin ends handling here; the same guard opens every
                // success callback below.
                if (gotoLogin(reponse)) return;
                try {
                    // The reply's data part is parsed as JSON and its "getImgStr" value is the
                    // uploaded path; a parse failure is reported as a failed upload.
                    JSONObject jsonObject = new JSONObject(MessagePase.getData(reponse));
                    String path = jsonObject.getString("getImgStr");
                    updateUserLogo(path);
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("图片上传失败");
                }
            }

            @Override
            public void over() {
                super.over();
                stopLoadDialog();
            }
        }, file);

    }

    /*****
     *   更新用户头像
     * @param imgPath
     */

    private void updateUserLogo(final String imgPath) {
        // Second step of the avatar change: on success the shown image is reloaded and the raw
        // path is stored per user, so initView adds the host prefix on the next visit.
        HttpUtil.getInstance().updateUserInfo(token, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if (gotoLogin(reponse)) return;
                String s = imgPath.startsWith("http://") ? imgPath : "http://www.image-host.example/" + imgPath;
                Glide.with(AccountAc.this).load(s).into(iv_head);
                SpUtil.getIntance(getActivity()).setUserImage(getLoginUserId(), imgPath);
                toast("头像上传成功");

            }

            @Override
            public void requestFail(String msg) {
                toast(msg);
            }
        }, HasMapRuest.updateUserLogo(getLoginUserId(), imgPath));
    }

    /**
     * Requests an SMS code for tel after a format check; success restarts the count at 60 and
     * starts the countdown, while failure only shows the message.
     */
    void sendCode() {
        if (!StringUtil.isMobile(tel)) {
            toast("请填写正确的手机号");
            return;
        }

        HttpUtil.getInstance().sendCode(tel, new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                ProgressDialogUtils.loadDialog(getActivity(), "正在获取验证码");
                // Grey background marks the button as busy; the countdown's last tick sets it back
                // to red.
                tv_code.setBackgroundColor(Color.parseColor("#e1dcd9"));
            }

            @Override
            public void requestOk(String reponse) {
                if (gotoLogin(reponse)) return;
                timeCount=60;
                checkCode();
            }
            @Override
            public void requestFail(String msg) {
                toast(msg);
            }

            @Override
            public void over() {
                super.over();
                ProgressDialogUtils.stopDialog();
            }
        });
    }

    /**
     * Each pass posts tick 18, decrements, then sleeps one second, so a count of 60 runs about 60
     * seconds; an interrupt is logged and the loop goes on.
     */
    void checkCode() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (timeCount > 0) {
                    try {
                        handler.sendEmptyMessage(18);
                        timeCount--;
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // A last tick, sent once the count is 0, lets the handler restore the button on the
                // UI thread.
                handler.sendEmptyMessage(18);
            }
        }).start();
    }

    /**
     * Created during construction on the main thread, so ticks posted from the countdown thread
     * are handled there, where the button may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 18) {
                // When timeCount reaches 0, the button is enabled again and its label and colour
                // restored.
                if (timeCount > 0) {
                    // A disabled button takes no clicks, so a second countdown cannot start while
                    // one runs.
                    tv_code.setEnabled(false);
                    tv_code.setText("(" + timeCount + "s)");
                } else {
                    tv_code.setEnabled(true);
                    tv_code.setText("获取验证码");
                    tv_code.setBackgroundColor(Color.parseColor("#A63632"));
                    timeCount = 0;
                }
            }
        }
    };

   /**
    * Sends the text of tv_user_name as the new nickname; on success it stores it under "name",
    * returns it to the caller with RESULT_OK and closes the screen. The toast shows the server's
    * data or a default message.
    */
   void  updateUserName(){
       final String name = tv_user_name.getText().toString();
       if (TextUtils.isEmpty(name)) {
           toast("用户名字不能为空");
           return;
       }
       HttpUtil.getInstance().updateUserInfo(token, new MyHttpRequstListern() {
           @Override
           public void requestOk(String reponse) {
               if (gotoLogin(reponse)) return;
               toast(StringUtil.getDefalutMsg(MessagePase.getData(reponse), "修改用户昵称成功"));
               SpUtil.getIntance(AccountAc.this).save("name", name);
               Intent intent = new Intent();
               intent.putExtra("name", name);
               setResult(Activity.RESULT_OK, intent);
               finish();
           }

           @Override
           public void requestFail(String msg) {
               toast(msg);
           }
       }, HasMapRuest.getUpdateUser(getLoginUserId(), name));
   }

   /**
    * Checks run in order and stop at the first failure: user present, real name given, ID number
    * exactly 18 characters, code given. The phone sent comes from userBean; success locks the
    * form.
    */
   void updateUsrInfo(){
      String realName= et_user_name.getText().toString();
      String code  =et_code.getText().toString();
      String cardCode= et_user_card.getText().toString();
      if(userBean==null){
          toast("用户信息错误");
          return;
      }

       if(TextUtils.isEmpty(realName)){
           toast("真实姓名不能为空");
           return;
       }

       if(TextUtils.isEmpty(cardCode)||cardCode.length()!=18){
           toast("请填写正确的身份证号码");
           return;
       }

       if(TextUtils.isEmpty(code)){
           toast("验证码不能为空");
           return;
       }

       HttpUtil.getInstance().authentication(new MyHttpRequstListern() {
           @Override
           public void requestOk(String reponse) {
               if (gotoLogin(reponse)) return;
               toast("提交成功,等待后台审核");
                setViewNoEdit();
           }

           @Override
           public void requestFail(String msg) {
               toast(msg);
           }
       }, HasMapRuest.authentication(getLoginUserId(),realName,code,cardCode,userBean.getPhone()));


   }

    /**
     * The right title view opens the settings screen.
     */
    @Override
    public void titleRightViewClick() {
        super.titleRightViewClick();
        gotoActivity(SetAc.class);
    }

    /**
     * Forwards to takePhoto so the state it restores in onCreate survives recreation of the
     * activity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        takePhoto.onSaveInstanceState(outState);
    }


    /**
     * Three routes: camera results go to cropping, crop results carry the bitmap that is saved and
     * uploaded, and any other code goes to takePhoto, whose gallery pick also ends in cropping.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 19 is the camera result; once the photo is taken, curCamerPath points at it.
        if (requestCode == camerCode) {
            if (resultCode == RESULT_OK) {
                imagePath = curCamerPath.getPath();
                startPhotoZoom(Uri.fromFile(new File(imagePath)));
            }
        } else if (requestCode == mCropPhotoRequestCode) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    try {
                        // Present because startPhotoZoom asks for return-data; save or upload
                        // errors are only logged.
                        Bitmap bitmap = extras.getParcelable("data");
                        saveHeadPic(bitmap);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        } else {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WatchedImp.getInstance().removeWatcher(this);
    }

    /**
     * Permission results from watchers start the camera or the gallery; other keys are ignored.
     */
    @Override
    public void notify(IssueKey issueKey, Object obj) {
        if (issueKey == IssueKey.PERMISSION_CAMER) {
            takePicture();
        } else if (issueKey == IssueKey.PERMISSION_PHOTO) {
            if (takePhoto != null) takePhoto.onPickFromGallery();
        }
    }

    /**
     * Opens the system crop screen for a square 1:1 selection scaled to 200 by 200, returning the
     * bitmap in the result's extras rather than in a file.
     */
    private void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);

        intent.putExtra("return-data", true);

        startActivityForResult(intent, mCropPhotoRequestCode);

    }

    /**
     * Overwrites one fixed file at the external storage root, written as PNG despite its .jpg
     * name, then uploads it; PNG ignores the quality value. Any exception skips the upload and
     * reaches the caller's catch.
     */
    private void saveHeadPic(Bitmap bitmap) throws Exception {

        File file = new File(Environment.getExternalStorageDirectory() + "/headPic.jpg");
        if (file.exists()) {
            file.delete();
        }
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
        uploadImage(file.getPath());

    }

}
