/*
 * Handles sign-in by phone and password or through a ShareSDK social platform. Creating the screen
 * resets the stored third-party flag and user info and calls ActUtil.killOntherAct with this
 * Activity. Password login sends the typed credentials through HttpUtil and, on success, saves
 * them with the token and user JSON in SpUtil before opening MainActivity. Social login first asks
 * the platform for the user's id, name and icon, then sends them with a platform code to the
 * server, stores the result, sets the JPush alias, and opens MainActivity or BindPhoneAc depending
 * on whether a phone is bound.
 */
package obdemex.com.maikefeng;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

import obdemex.com.jpush.JpushUtil;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.LoginBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.ThreeLoginBean;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.ActUtil;
import obdemex.com.maikefeng.util.GsonUtil;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.util.StringUtil;
import obdemex.com.maikefeng.util.ViewUtil;

public class LoginAc extends BaseActvity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		hideTitleLeftView();
		initTitleAndRightView("登录", "注册", R.color.app_view_font_red);
		SpUtil.getIntance(this).setThirdLogin(false);
		SpUtil.getIntance(this).clearUserInfo();
		ActUtil.getInstance().killOntherAct(this);
	}

	@BindView(R.id.iv_weiChat)
	ImageView iv_weiChat;

	/**
	 * tv_look opens MainActivity without signing in and leaves this screen open. The three icons
	 * pass their platform codes "1", "2" and "3".
	 */
	@OnClick({R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_look, R.id.iv_weiChat, R.id.iv_qq, R.id.iv_weibo})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.btn_login:
				login();
				break;
			case R.id.tv_forget_pwd:
				gotoActivity(ForgetAc.class);
				break;
			case R.id.tv_look:
				gotoActivity(MainActivity.class);
				break;
			case R.id.iv_weiChat:
				thirdLogin(Wechat.NAME, "1");
				break;
			case R.id.iv_qq:
				thirdLogin(QQ.NAME, "2");
				break;
			case R.id.iv_weibo:
				thirdLogin(SinaWeibo.NAME, "3");
				break;
		}
	}

	@BindView(R.id.et_login_tel)
	EditText et_tel;
	@BindView(R.id.et_login_pwd)
	EditText et_pwd;

	void login() {
		final String name = ViewUtil.getEdittextString(et_tel);
		final String pwd = ViewUtil.getEdittextString(et_pwd);
		// Both fields are checked together, and one message covers either being empty.
		if (StringUtil.isNullMsg(name, pwd)) {
			toast("用户名或密码不能为空!");
		} else {
			HttpUtil.getInstance().login(name, pwd, (new MyHttpRequstListern() {
				@Override
				public void start() {
					super.start();
					showLoadingDialog("正在登录中...");
				}

				@Override
				public void requestOk(String reponse) {
					BaseBean bean = MessagePase.json2object(reponse, BaseBean.class);
					if (bean.code == 200) {
						LoginBean loginBean = MessagePase.json2object(MessagePase.getData(reponse), LoginBean.class);
						SpUtil.getIntance(getContext()).setThirdLogin(false);
						// A code of 200 is not enough. If the data payload is 10 characters or
						// fewer, the login counts as failed and nothing is saved.
						if (MessagePase.getData(reponse).length() > 10) {
							SpUtil.getIntance(getContext()).saveLoginNameAndPwd(name, pwd);
							SpUtil.getIntance(getContext()).saveToken(loginBean.getToken());
							SpUtil.getIntance(getContext()).saveUserInfo(MessagePase.getData(reponse));
							gotoActivity(MainActivity.class);
							finish();
						} else {
							toast("登录失败");
						}
					} else {
						toast(bean.msg);
					}
				}

				@Override
				public void requestFail(String msg) {
					toast(msg);
				}

				@Override
				public void over() {
					super.over();
					stopLoadDialog();
				}
			}));
		}
	}

	/**
	 * Asks the chosen ShareSDK platform for the user's profile. Only onComplete with a platform
	 * and its database present goes on to the server login. Errors and cancels are only printed.
	 */
	void thirdLogin(String type, final String usertype) {
		Platform platform = ShareSDK.getPlatform(type);
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				System.out.println("========onComplete===========");

				Log.e("GGGG", "-----" + platform + "");
				if (platform != null && platform.getDb() != null) {
					Log.e("GGGG", "-----" + platform.getDb().getUserId() + "+" + usertype + platform.getDb().getUserName() + "+" + platform.getDb().getUserIcon());
					thirdLogin(platform.getDb().getUserId(), usertype, platform.getDb().getUserName(), platform.getDb().getUserIcon());
				}
			}

			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				System.out.println("========onError===========" + throwable.getMessage() + "=====" + i);
			}

			@Override
			public void onCancel(Platform platform, int i) {
				System.out.println("=========onCancel==========" + i);
			}
		});
		platform.showUser(null);

	}

	/**
	 * Sends the platform's user id, the code and the name and icon to the server. The listener
	 * comes first in the HttpUtil call.
	 */
	void thirdLogin(String openid, String usertype, String nikename, String iamge) {
		HttpUtil.getInstance().thirdLogin(new MyHttpRequstListern() {
			@Override
			public void start() {
				super.start();
				showLoadingDialog();
			}

			@Override
			public void requestOk(String reponse) {
				ThreeLoginBean bean = MessagePase.json2object(reponse, ThreeLoginBean.class);
				Log.e("GGGG", "reponse received");
				if (bean.getCode() == 200) {
					SpUtil.getIntance(getContext()).setThirdLogin(true);
					SpUtil.getIntance(getContext()).saveToken(bean.getData().getToken());
					SpUtil.getIntance(getContext()).saveUserInfo(MessagePase.getData(reponse));
					// isPhone sits on the outer response rather than in data, so the saved user
					// JSON is read back, given the flag and saved again.
					LoginBean userInfo = SpUtil.getIntance(getContext()).getUserInfo();
					userInfo.setIsphone(bean.getIsPhone());
					String bindDate = GsonUtil.object2String(userInfo);
					SpUtil.getIntance(getContext()).saveUserInfo(bindDate);

					JpushUtil.setAlias(getActivity(), bean.getData().getId() + "");
					Log.e("GGGG", "token saved");

					// An isPhone of 1 goes to MainActivity and any other value to BindPhoneAc.
					// This screen finishes either way.
					if (bean.getIsPhone()==1){
						gotoActivity(MainActivity.class);
					}else {
						gotoActivity(BindPhoneAc.class);
					}
					finish();
				} else {
					toast(bean.getMsg());
				}
			}

			@Override
			public void requestFail(String msg) {
				toast(msg);
			}

			@Override
			public void over() {
				super.over();
				stopLoadDialog();
			}
		}, openid, usertype, nikename, iamge);
	}

	@Override
	public void titleRightViewClick() {
		super.titleRightViewClick();
		gotoActivity(RegisterAc.class);
	}
}
