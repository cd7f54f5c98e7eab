/*
 * Collects name, bank name, card number, phone and an SMS code, then submits them to bind a bank
 * card. The get-code button is enabled only while the phone field has text. Tapping it checks the
 * number's format, requests a code, and on success starts a background thread that counts
 * timeCount down and posts message 18 to the main-thread handler each second to relabel the
 * button. Submitting checks that all five fields are non-empty, then posts them through RxJava on
 * the io scheduler with results observed on the main thread. A 200 reply broadcasts
 * BIND_BANK_CARD_OK so BankListAc reloads.
 */
package obdemex.com.maikefeng.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.dialog.ProgressDialogUtils;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.GsonUtil;
import obdemex.com.maikefeng.util.StringUtil;
import obdemex.com.maikefeng.util.ViewUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindBankCardAc extends BaseActvity {
    @BindView(R.id.auth_code)EditText auth_code;
    @BindView(R.id.phone_num)EditText phone_num;
    @BindView(R.id.bank_num)EditText bank_num;
    @BindView(R.id.bank_name)EditText bank_name;
    @BindView(R.id.user_name)EditText user_name;
    @BindView(R.id.get_auth_code)TextView tv_code;
    /**
     * Seconds left before another code can be requested; the countdown thread writes it and the
     * handler reads it.
     */
    int timeCount=60;
    /**
     * Holds the response's yzm value as a string, e.g. 4821 becomes "4821".
     */
    String code;
    @Override
 protected void onCreate(@Nullable Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_bind_bank_card);
        ButterKnife.bind(this);
        initTitleAndRightView("绑定银行卡","提交", R.color.app_view_font_red );
        initViews();
 }
    void initViews(){
        // Starts disabled because the phone field is empty at first.
        tv_code.setEnabled(false);
        phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled and selected both follow whether the phone field is non-empty; the
                // format check waits for sendCode.
                tv_code.setEnabled(s.length()>0);
                tv_code.setSelected(s.length()>0);
            }
        });
    }
    @OnClick({R.id.get_auth_code})
    public void click(View view){
        switch (view.getId()){
            case R.id.get_auth_code:
                sendCode();
                break;
        }
    }
    @Override
    public void titleRightViewClick() {
        // Only checks that each field has text. A blank in any one of the five shows the toast and
        // sends nothing.
        if(TextUtils.isEmpty(user_name.getText().toString())||TextUtils.isEmpty(bank_name.getText().toString())
                ||TextUtils.isEmpty(bank_num.getText().toString())||TextUtils.isEmpty(phone_num.getText().toString())
                ||TextUtils.isEmpty(auth_code.getText().toString())){
            toast("请填写完整信息");
        }else {
            bindBankCard();
        }
    }
    // Countdown ticks (message 18) for the verification code button
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 18 is handled; that is the only message the countdown thread sends.
            if(msg.what==18){
                // With timeCount 60 the button reads "(60s)" and stays disabled. At 0 it is
                // re-enabled and its label restored.
                if(timeCount>0){
                    tv_code.setEnabled(false);
                    tv_code.setText("("+timeCount+"s)");
                }
                else {
                    tv_code.setEnabled(true);
                    tv_code.setText("获取验证码");
                    // Holds the value at 0 on the final tick.
                    timeCount=0;
                }
            }
        }
    };
    private  void bindBankCard() {
        // These keys (uid, name, bankname, banknumber, yzm, phone) are the request body; yzm is
        // what the user typed.
        Map<String, Object> map = new HashMap<>();
        map.put("uid",getLoginUserId());
        map.put("name", user_name.getText().toString());
        map.put("bankname", bank_name.getText().toString());
        map.put("banknumber", bank_num.getText().toString());
        map.put("yzm",auth_code.getText().toString());
        map.put("phone", phone_num.getText().toString());
        // The request runs on the io scheduler and callbacks are delivered on the main thread,
        // where the dialog and toast calls must run.
        ApiManager.getApiService().bindBankCard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                  @Override
                  public void onStart() {
                   super.onStart();
                   showLoadingDialog("正在绑定中...");
                  }
                  @Override
                  public void onCompleted() {
                   stopLoadDialog();
                  }
                  @Override
                  public void onError(Throwable e) {
                      // The dialog is closed in both onCompleted and onError, since only one of
                      // them ends the stream.
                      stopLoadDialog();
                      toast(e.toString());
                  }
                  @Override
                  public void onNext(BaseBean baseBean) {
                   if(!gotoLogin(baseBean)){
                       // Any code other than 200 shows the server's msg; only 200 notifies
                       // watchers.
                       if(baseBean.code!=200)
                           toast(baseBean.msg);
                       else{
                           // BankListAc watches this key and refetches its card list.
                           WatchedImp.getInstance().notifyWatchers(IssueKey.BIND_BANK_CARD_OK,"");
                       }
                   }
                  }
                 });
                }
    void sendCode(){
       String tel= ViewUtil.getEdittextString(phone_num);
      // A number that fails StringUtil.isMobile gets a toast and no request.
      if(!StringUtil.isMobile(tel))
          toast("请填写正确的手机号");
      else {
       HttpUtil.getInstance().sendCode(tel, new MyHttpRequstListern() {
        @Override
        public void start() {
         super.start();
         ProgressDialogUtils.loadDialog(getActivity(),"正在获取验证码");
        }
        @Override
        public void requestOk(String reponse) {
         if(!gotoLogin(reponse)){
             // Reset to 60 before checkCode so each successful request starts a full countdown.
             timeCount=60;
             checkCode();
             // The yzm value is cast to Integer before being turned into text.
             code=""+(Integer)GsonUtil.getKeyMap(reponse,"yzm");
          }
        }
        @Override
        public void requestFail(String msg) {
          // The message goes to gotoLoginByMsg and is then toasted as well.
          gotoLoginByMsg(msg);
          toast(msg);
        }
        @Override
        public void over() {
          super.over();
          ProgressDialogUtils.stopDialog();
        }
       });
      }
    }
    void checkCode(){
        // The countdown runs on its own thread because it sleeps; the UI is changed only through
        // handler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sends the tick before decrementing. Starting from 60 this makes 60
                // ticks, one per second, then the final one below.
                while (timeCount>0){
                    try {
                        handler.sendEmptyMessage(18);
                        timeCount--;
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // A last tick at 0, so the handler enables the button even if it read a tick
                // before its decrement
                handler.sendEmptyMessage(18);
            }
        }).start();
    }
}
