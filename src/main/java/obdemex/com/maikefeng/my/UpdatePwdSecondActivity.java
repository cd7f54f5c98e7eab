/*
 * Lets the user set a new password after an earlier step has passed in the phone number, which is
 * read from the "phone" extra. The user types the new password twice. The commit button checks
 * both entries and sends them with the session token, the login user id and the phone through
 * HttpUtil.updatePwd. A server reply with code 200 closes the screen with result code 2. Any other
 * reply, or a failed request, is only shown as a toast.
 */
package obdemex.com.maikefeng.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdSecondActivity extends BaseActvity {


    @BindView(R.id.et_update_pwd_first_pwd)
    public   EditText et_update_pwd_first_pwd;
    @BindView(R.id.et_update_pwd_second_pwd)
    public EditText et_update_pwd_second_pwd;
    /**
     * Filled once in onCreate from the launching intent and sent unchanged with every commit;
     * stays null if the extra was not supplied.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd_second);
        ButterKnife.bind(this);
        initTitle("修改密码");
        phone = getIntent().getStringExtra("phone");
    }

    @OnClick({R.id.btn_updata_pwd_second_commit})
    public void click(View v) {
        // Only the commit button is routed here, through the ButterKnife @OnClick binding.
        switch (v.getId()) {
            case R.id.btn_updata_pwd_second_commit:
                // Both entries are trimmed, so an entry of only spaces counts as empty and
                // surrounding spaces are never sent.
                String first_pwd = et_update_pwd_first_pwd.getText().toString().trim();
                String second_pwd = et_update_pwd_second_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(first_pwd)) {
                    toast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(second_pwd)) {
                    toast("请再次输入新密码");
                    return;
                }
                // A case-sensitive comparison of the trimmed strings, so "Abc1" and "abc1" are
                // rejected as different.
                if (!first_pwd.equals(second_pwd)) {
                    toast("两次密码输入不一致");
                    return;
                }
                // Both arguments are equal at this point, and the request still takes them as two
                // separate fields.
                commit(first_pwd,second_pwd);
                break;
        }
    }

    private void commit(String first_pwd, String second_pwd) {
        HttpUtil.getInstance().updatePwd(token, getLoginUserId(), phone, first_pwd, second_pwd, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                try {
                    JSONObject jsonObject = new JSONObject(reponse);
                    // Success is judged only by the numeric "code" field; a reply without it
                    // throws JSONException and is swallowed below with no toast.
                    if(jsonObject.getInt("code")==200){
                        toast("密码修改成功");
                        // Result code 2 is handed to the calling activity, if it started this
                        // screen for a result, before finish() closes it.
                        setResult(2);
                        finish();
                    } else {
                        // Any non-200 reply must carry a "msg" string; if it is missing, the
                        // JSONException path runs and the user sees nothing.
                        String msg  = jsonObject.getString("msg");
                        toast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void requestFail(String msg) {
                // The base listener's handling still runs before the failure text is shown to the
                // user.
                super.requestFail(msg);
                toast(msg);
            }
        });
    }
}
