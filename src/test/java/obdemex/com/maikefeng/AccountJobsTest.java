/*
 * Drives the account screens end to end. Each test launches activities through host, types into
 * fields and taps buttons. It then checks the result three ways: by the toast, by the activity on
 * top, and by rows in server.state or values held in SpUtil. Checks the screen makes on its own
 * are read at once with toast(), because click idles the main looper; answers that need the server
 * are awaited with waitToast or host.waitFor. server is static and shared, so a test that swaps a
 * handler must put it back itself.
 */
package obdemex.com.maikefeng;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obdemex.com.maikefeng.imageload.GlideConfig;
import obdemex.com.maikefeng.my.SetAc;
import obdemex.com.maikefeng.my.UpdatePwdFirstActivity;
import obdemex.com.maikefeng.my.UpdatePwdSecondActivity;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.util.TimeUtil;
import server.StandInServer;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4, the account jobs: log in, register, pick stars, passwords, third-party log-in, log out, version, settings. */
public class AccountJobsTest extends AppCase {

    // J1, and a later start with the stored user
    @Test
    public void logInWithPhoneAndPassword() {
        LoginAc login = loginScreen();
        logIn(login, "13800138000", "123456");
        host.waitFor(() -> host.top() instanceof MainActivity);
        SpUtil sp = sp();
        assertEquals("12", sp.getUserId());
        // The stored token must equal the one the server now holds for user 12, not the seeded
        // one, so logging in issued a new token.
        assertEquals(user(12).get("token").getAsString(), sp.getToken());
        assertNotEquals("token-12-seed", sp.getToken());
        MainActivity main = host.top(MainActivity.class);
        host.closeAll();
        assertFalse(watching(main));
        // After closing every screen, a fresh start runs past the start page and must land on
        // MainActivity, because the stored user skips the login screen.
        host.launch(StartPageActivity.class).run(3100).top(MainActivity.class);
    }

    @Test
    public void loginChecks() {
        LoginAc login = loginScreen();
        logIn(login, "13800138000", "");
        // An empty password is rejected before any request, so the toast is already there with no
        // wait.
        assertEquals("用户名或密码不能为空!", toast());
        logIn(login, "13800138000", "654321");
        waitToast("用户名或密码错误");
        // A rejected login leaves the login screen on top.
        assertEquals(login, host.top());
        // a server that stops answering: the login ends with the network error after the client's timeout
        StandInServer.Handler answer = server.handlers.get("app_login");
        // The replacement handler delays 11000 ms and then gives the normal answer, so only the
        // client's own timeout can end the request.
        server.on("app_login", p -> {
            Thread.sleep(11000);
            return answer.handle(p);
        });
        try {
            logIn(login, "13800138000", "123456");
            waitToast("网络请求异常,请稍后再试");
        } finally {
            // Restored in finally so later tests on the shared static server get the normal
            // handler even if the wait fails.
            server.on("app_login", answer);
        }
    }

    // J5
    @Test
    public void registerWithSmsCode() {
        // The password contains characters that have a meaning in form encoding; the exact match
        // below shows they reached the server unchanged.
        register("13700137000", "abc+1&2=3");
        JsonObject user = State.find(server.state.list("users"), "phone", "13700137000");
        assertEquals("abc+1&2=3", user.get("password").getAsString());
        // The title's right button leaves the star picker without following anyone.
        host.top(RecommendStarAc.class).findViewById(R.id.tv_title_right).performClick();
        host.run(100).top(MainActivity.class);
        logIn(loginScreen(), "13700137000", "abc+1&2=3");
        host.waitFor(() -> host.top() instanceof MainActivity);
        assertEquals(user.get("id").getAsString(), sp().getUserId());
        // the password went in the request bodies, not in the logged request lines
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("password=")));
    }

    @Test
    public void registerChecks() {
        RegisterAc reg = loginScreenThen(R.id.tv_title_right, RegisterAc.class);
        type(reg, R.id.et_rigist_tel, "1370013");
        click(reg, R.id.tv_right_send_code);
        assertEquals("请填写正确的手机号", toast());
        // Columns are: agreement box (empty means unchecked), phone, code, password, expected
        // toast. Each row breaks exactly one rule, for example the last row's five-character
        // password.
        String[][] cases = {{"", "13700137000", "1", "abc123", "请先阅读并同意会员服务条款."},
                {"y", "1370013", "1", "abc123", "请填写正确的手机号"}, {"y", "13700137000", "", "abc123", "验证码不能为空"},
                {"y", "13700137000", "1", "", "密码不能为空"}, {"y", "13700137000", "1", "abc12", "密码不能少于6位"}};
        for (String[] c : cases) {
            ((CheckBox) reg.findViewById(R.id.cb_rigist_servie)).setChecked(!c[0].isEmpty());
            fill(reg, c[1], c[2], c[3]);
            click(reg, R.id.btn_rigist);
            assertEquals(c[4], toast());
        }
        // The code "000000" reaches the server and is refused there, which is why this waits for
        // the toast.
        fill(reg, "13700137000", "000000", "abc123");
        click(reg, R.id.btn_rigist);
        waitToast("验证码错误");
        fill(reg, "13900139000", "000000", "abc123");
        click(reg, R.id.btn_rigist);
        waitToast("该手机号已注册");
        assertEquals(reg, host.top());
        // Neither rejected attempt added a user, so the list still holds only its two seeded
        // users.
        assertEquals(2, server.state.list("users").size());
    }

    // J6 after registering: search by name, select, add; the follows are the new user's
    @Test
    public void followStarsAfterRegistering() {
        register("13700137000", "abc123");
        RecommendStarAc stars = host.top(RecommendStarAc.class);
        // The unfiltered picker shows three stars; searching by a name fragment narrows it to one.
        assertEquals(3, grid(stars).getAdapter().getItemCount());
        type(stars, R.id.et_search, "林");
        click(stars, R.id.tv_search);
        host.waitFor(() -> grid(stars).getAdapter().getItemCount() == 1);
        avatar(stars, 0).performClick();
        click(stars, R.id.btn_add);
        host.waitFor(() -> host.top() instanceof MainActivity);
        String uid = State.find(server.state.list("users"), "phone", "13700137000").get("id").getAsString();
        // Only the selected star is followed, and under the new user's id rather than a seeded
        // user's.
        assertEquals(List.of("4"), followed(uid));
    }

    // J6 from the followed-stars list: the screen's checks; an unknown name is followed by name
    @Test
    public void starPickerChecks() {
        signIn(12);
        RecommendStarAc stars = starsFromAttention();
        click(stars, R.id.tv_search);
        assertEquals("请输入你要搜索明星姓名", toast());
        click(stars, R.id.btn_add);
        assertEquals("请选择你要添加的明星", toast());
        // A name with no match empties the grid, and adding then follows that name directly: the
        // server gains a team with that name.
        type(stars, R.id.et_search, "周小星");
        click(stars, R.id.tv_search);
        host.waitFor(() -> grid(stars).getAdapter().getItemCount() == 0);
        click(stars, R.id.btn_add);
        host.waitFor(stars::isFinishing);
        // The picker reports success to the screen that opened it, here with request code 18.
        assertEquals(Activity.RESULT_OK, shadowOf(stars).getResultCode());
        JsonObject team = State.find(server.state.list("teams"), "name", "周小星");
        assertTrue(followed("12").contains(team.get("id").getAsString()));
    }

    // Code 99: the user logged in elsewhere; the next signed-in request sends them to login with its message
    @Test
    public void staleTokenSendsToLogin() throws Exception {
        signIn(12);
        List<String> before = followed("12");
        Map<String, String> p = new HashMap<>();
        p.put("loginName", "13800138000");
        p.put("password", "123456");
        // Calling the login handler directly gives the account a new server-side token, which
        // makes the one the app stored out of date.
        server.handlers.get("app_login").handle(p);
        RecommendStarAc stars = starsFromAttention();
        avatar(stars, 1).performClick();
        click(stars, R.id.btn_add);
        host.waitFor(() -> host.top() instanceof LoginAc);
        assertEquals("只能在一个手机登录", toast());
        // The rejected follow request changed nothing.
        assertEquals(before, followed("12"));
    }

    // J7
    @Test
    public void resetForgottenPassword() {
        ForgetAc forget = loginScreenThen(R.id.tv_forget_pwd, ForgetAc.class);
        type(forget, R.id.et_forget_tel, "13800138000");
        fillReset(forget, code(forget, R.id.tv_forget_send_code, "13800138000"), "abcdef", "abcdef");
        click(forget, R.id.btn_ok);
        waitToast("密码重置成功");
        // A successful reset returns to the login screen, where only the new password works.
        LoginAc login = host.run(0).top(LoginAc.class);
        logIn(login, "13800138000", "123456");
        waitToast("用户名或密码错误");
        logIn(login, "13800138000", "abcdef");
        host.waitFor(() -> host.top() instanceof MainActivity);
    }

    @Test
    public void resetChecks() {
        ForgetAc forget = loginScreenThen(R.id.tv_forget_pwd, ForgetAc.class);
        type(forget, R.id.et_forget_tel, "");
        click(forget, R.id.tv_forget_send_code);
        assertEquals("请填写手机号", toast());
        // Columns are: phone, code, password, repeated password, expected toast. Each row has one
        // fault, so the toast names the check that fired.
        String[][] cases = {{"1380013", "1", "abcdef", "abcdef", "请填写正确的手机号"},
                {"13800138000", "", "abcdef", "abcdef", "验证码不能为空"}, {"13800138000", "1", "", "abcdef", "密码不能为空"},
                {"13800138000", "1", "abcdef", "abcdeg", "两次密码不一样"}, {"13800138000", "1", "abcde", "abcde", "密码不能少于6位"}};
        for (String[] c : cases) {
            type(forget, R.id.et_forget_tel, c[0]);
            fillReset(forget, c[1], c[2], c[3]);
            click(forget, R.id.btn_ok);
            assertEquals(c[4], toast());
        }
        type(forget, R.id.et_forget_tel, "13800138000");
        fillReset(forget, "000000", "abcdef", "abcdef");
        click(forget, R.id.btn_ok);
        waitToast("验证码错误");
        // The code and password fields still hold the values from the previous attempt; only the
        // phone changes, to one with no account.
        type(forget, R.id.et_forget_tel, "13500135000");
        click(forget, R.id.btn_ok);
        waitToast("该手机号未注册");
        // No rejected attempt touched the stored password.
        assertEquals("123456", user(12).get("password").getAsString());
    }

    // J8
    @Test
    public void changePasswordInSettings() {
        signIn(12);
        SetAc set = host.launch(SetAc.class).top(SetAc.class);
        click(set, R.id.tv_update_pwd);
        UpdatePwdFirstActivity first = host.run(0).top(UpdatePwdFirstActivity.class);
        type(first, R.id.et_update_pwd_phone, "13800138000");
        type(first, R.id.et_update_pwd_yzm, code(first, R.id.tv_update_pwd_get_check_code, "13800138000"));
        click(first, R.id.btn_updata_pwd_first_commit);
        host.waitFor(() -> host.top() instanceof UpdatePwdSecondActivity);
        UpdatePwdSecondActivity second = host.top(UpdatePwdSecondActivity.class);
        type(second, R.id.et_update_pwd_first_pwd, "newpass1");
        type(second, R.id.et_update_pwd_second_pwd, "newpass1");
        click(second, R.id.btn_updata_pwd_second_commit);
        waitToast("密码修改成功");
        // After success both password screens have closed, so settings is on top again.
        assertEquals(set, host.run(0).top());
        assertEquals("newpass1", user(12).get("password").getAsString());
    }

    @Test
    public void changePasswordChecks() {
        signIn(12);
        UpdatePwdFirstActivity first = host.launch(UpdatePwdFirstActivity.class).top(UpdatePwdFirstActivity.class);
        click(first, R.id.tv_update_pwd_get_check_code);
        assertEquals("请输入手机号", toast());
        type(first, R.id.et_update_pwd_phone, "13800138000");
        click(first, R.id.btn_updata_pwd_first_commit);
        assertEquals("请输入验证码", toast());
        type(first, R.id.et_update_pwd_yzm, "000000");
        click(first, R.id.btn_updata_pwd_first_commit);
        waitToast("验证码错误");
        // A valid code for another registered phone is still refused, because that phone is not
        // the signed-in account's.
        type(first, R.id.et_update_pwd_phone, "13900139000");
        type(first, R.id.et_update_pwd_yzm, code(first, R.id.tv_update_pwd_get_check_code, "13900139000"));
        click(first, R.id.btn_updata_pwd_first_commit);
        waitToast("手机号与账号不符");
        // Opens the second step directly with a phone extra, so its checks can be tested without
        // passing the first step.
        host.open(new Intent(first, UpdatePwdSecondActivity.class).putExtra("phone", "13800138000"), 1);
        UpdatePwdSecondActivity second = host.top(UpdatePwdSecondActivity.class);
        String[][] cases = {{"", "x", "请输入新密码"}, {"newpass1", "", "请再次输入新密码"}, {"newpass1", "newpass2", "两次密码输入不一致"}};
        for (String[] c : cases) {
            type(second, R.id.et_update_pwd_first_pwd, c[0]);
            type(second, R.id.et_update_pwd_second_pwd, c[1]);
            click(second, R.id.btn_updata_pwd_second_commit);
            assertEquals(c[2], toast());
        }
        assertEquals("123456", user(12).get("password").getAsString());
    }

    // J3 and J4, and later starts of a third-party user without and with a phone
    @Test
    public void thirdPartyLogInAndBindPhone() {
        click(loginScreen(), R.id.iv_weiChat);
        host.waitFor(() -> host.top() instanceof BindPhoneAc);
        JsonObject user = State.find(server.state.list("users"), "platform", "1");
        // A new third-party user has no phone yet (isphone 0), which sends the app to the bind
        // screen and keeps it there on later starts.
        assertEquals(0, user.get("isphone").getAsInt());
        assertEquals(user.get("id").getAsString(), sp().getUserId());
        host.closeAll();
        BindPhoneAc bind = host.launch(StartPageActivity.class).run(3100).top(BindPhoneAc.class);
        type(bind, R.id.et_rigist_tel, "13600136000");
        type(bind, R.id.et_rigist_code, code(bind, R.id.tv_right_send_code, "13600136000"));
        type(bind, R.id.et_rigist_pwd, "abc123");
        click(bind, R.id.btn_rigist);
        host.waitFor(() -> host.top() instanceof MainActivity);
        assertEquals("13600136000", user.get("phone").getAsString());
        assertEquals(1, sp().getUserInfo().getIsphone());
        host.closeAll();
        host.launch(StartPageActivity.class).run(3100).top(MainActivity.class);
        host.closeAll();
        click(loginScreen(), R.id.iv_weiChat);
        host.waitFor(() -> host.top() instanceof MainActivity);
        // A repeated third-party login reuses the same user, so the stored token matches that
        // user's row.
        assertEquals(user.get("token").getAsString(), sp().getToken());
        host.closeAll();
        // the other platforms sign in their own users
        click(loginScreen(), R.id.iv_qq);
        host.waitFor(() -> host.top() instanceof BindPhoneAc);
        host.closeAll();
        click(loginScreen(), R.id.iv_weibo);
        host.waitFor(() -> host.top() instanceof BindPhoneAc);
        // The two seeded users plus one user each from the three third-party buttons make five.
        assertEquals(5, server.state.list("users").size());
    }

    @Test
    public void bindPhoneChecks() {
        click(loginScreen(), R.id.iv_qq);
        host.waitFor(() -> host.top() instanceof BindPhoneAc);
        BindPhoneAc bind = host.top(BindPhoneAc.class);
        // Columns are: phone, code, password, expected toast; each row breaks one rule.
        String[][] cases = {{"1360013", "1", "abc123", "请填写正确的手机号"}, {"13600136000", "", "abc123", "验证码不正确"},
                {"13600136000", "1", "", "密码不能为空"}, {"13600136000", "1", "abc12", "密码不能少于6位"}};
        for (String[] c : cases) {
            type(bind, R.id.et_rigist_tel, c[0]);
            type(bind, R.id.et_rigist_code, c[1]);
            type(bind, R.id.et_rigist_pwd, c[2]);
            click(bind, R.id.btn_rigist);
            assertEquals(c[3], toast());
        }
        type(bind, R.id.et_rigist_code, "000000");
        type(bind, R.id.et_rigist_pwd, "abc123");
        click(bind, R.id.btn_rigist);
        waitToast("验证码错误");
        // The code and password stay as typed; only the phone changes, to one already used by
        // another account.
        type(bind, R.id.et_rigist_tel, "13800138000");
        click(bind, R.id.btn_rigist);
        waitToast("该手机号已绑定其他账号");
        click(bind, R.id.title_left_content);
        host.run(0).top(LoginAc.class);
    }

    // J9
    @Test
    public void logOutFromSettings() {
        signIn(12);
        // MainActivity sits under settings, so logging out has to close both screens.
        host.launch(MainActivity.class);
        click(host.launch(SetAc.class).top(SetAc.class), R.id.btn_exit_app);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(100).top(LoginAc.class);
        // Only the login screen is left, and the stored user id is cleared to an empty string.
        assertEquals(1, host.stack.size());
        assertEquals("", sp().getUserId());
        host.closeAll();
        host.launch(StartPageActivity.class).run(3100).top(LoginAc.class);
    }

    // J10: an optional update at most once a day, a forced one every time
    @Test
    public void newVersionPrompt() {
        JsonObject version = server.state.seed.getAsJsonObject("appVersion");
        // Version 14 in the seed is newer than the installed one, so the prompt appears; rong1
        // supplies its text.
        version.addProperty("version", 14);
        version.addProperty("rong1", "新增选座");
        Dialog shown = prompt();
        assertEquals("新增选座", ((TextView) shown.findViewById(R.id.tv_update_version_content)).getText().toString());
        assertTrue(shadowOf(shown).isCancelable());
        click(shown, R.id.tv_yuyue_cancel);
        assertFalse(shown.isShowing());
        // Dismissing an optional prompt stores today's day of month, which stops it showing again
        // on the same day.
        assertEquals(TimeUtil.getStringByFormat(System.currentTimeMillis(), "dd"), sp().get("time"));
        host.closeAll();
        ShadowAlertDialog.reset();
        host.launch(MainActivity.class).settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        host.closeAll();
        // No day of month is 32, so the stored day never matches today and the optional prompt
        // returns.
        sp().save("time", "32");
        prompt();
        host.closeAll();
        // With minVersion 14 the update is forced: the dialog can't be cancelled and its cancel
        // button is gone.
        version.addProperty("minVersion", 14);
        shown = prompt();
        assertFalse(shadowOf(shown).isCancelable());
        assertEquals(View.GONE, shown.findViewById(R.id.tv_yuyue_cancel).getVisibility());
        click(shown, R.id.tv_yuyue_commit);
        host.run(0);
        assertEquals("market://details?id=obdemex.com.maikefeng", host.external.get(host.external.size() - 1).getDataString());
        // Going to the app market leaves the forced prompt showing, so the update can't be
        // skipped.
        assertTrue(shown.isShowing());
    }

    // J17: cache size, clearing the cache, about, the version label
    @Test
    public void settingsCacheAndAbout() throws Exception {
        // Glide and its cache folder as this install's process starts them (earlier cases made them for theirs)
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
        GlideConfig.sdkCashPath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache").getPath();
        File cache = new File(GlideConfig.sdkCashPath, "cached.0");
        cache.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(cache, "rw")) {
            // A 1100 KiB file is about 1.07 MiB, which the settings screen shows as "1.0M".
            f.setLength(1100 * 1024);
        }
        SetAc set = host.launch(SetAc.class).top(SetAc.class);
        assertEquals("1.0M", ((TextView) set.findViewById(R.id.tv_cach_size)).getText().toString());
        assertEquals("当前版本:V1.1.2", ((TextView) set.findViewById(R.id.tv_app_code)).getText().toString());
        // The seeded version is not newer, so checking for updates only shows a toast.
        click(set, R.id.rl_app_update);
        assertEquals("已经是最新版本了", toast());
        click(set, R.id.rl_clear_cash);
        waitToast("缓存清理完毕");
        // Clearing the cache deletes the file made above, not just the figure shown.
        assertFalse(cache.exists());
        click(set, R.id.tv_about_me);
        WebviewAc web = host.run(0).top(WebviewAc.class);
        assertEquals("http://www.showapp.example/appH5/about.html", shadowOf(web.webView).getLastLoadedUrl());
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(web.isFinishing()); // only back leaves the page
    }

    // ---- helpers ----

    static SpUtil sp() {
        return SpUtil.getIntance(RuntimeEnvironment.getApplication());
    }

    static JsonObject user(int id) {
        return State.find(server.state.list("users"), "id", String.valueOf(id));
    }

    /** Team ids the user follows (collection rows of type 2). */
    static List<String> followed(String uid) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : server.state.list("collections")) {
            JsonObject row = e.getAsJsonObject();
            // uid is compared as text and type as a number, so only follow rows of type 2 for this
            // user count.
            if (row.get("uid").getAsString().equals(uid) && row.get("type").getAsInt() == 2) {
                ids.add(row.get("fk_id").getAsString());
            }
        }
        return ids;
    }

    LoginAc loginScreen() {
        // Marks the app as no longer on its first run before opening the login screen.
        sp().setNoFirst();
        return host.launch(LoginAc.class).top(LoginAc.class);
    }

    <T extends Activity> T loginScreenThen(int id, Class<T> cls) {
        click(loginScreen(), id);
        // run(0) lets the activity started by the tap come to the top before it is fetched.
        return host.run(0).top(cls);
    }

    void logIn(LoginAc login, String name, String password) {
        type(login, R.id.et_login_tel, name);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.btn_login);
    }

    /** From the login screen through the register screen to the star picker, with the code the SMS brought. */
    void register(String phone, String password) {
        RegisterAc reg = loginScreenThen(R.id.tv_title_right, RegisterAc.class);
        // The phone is typed before the code is requested, because the send-code tap reads it from
        // the field; fill then types it again along with the code and password.
        type(reg, R.id.et_rigist_tel, phone);
        fill(reg, phone, code(reg, R.id.tv_right_send_code, phone), password);
        ((CheckBox) reg.findViewById(R.id.cb_rigist_servie)).setChecked(true);
        click(reg, R.id.btn_rigist);
        host.waitFor(() -> host.top() instanceof RecommendStarAc);
        // Registration is only complete once the picker's grid has loaded, since the tests that
        // follow act on it.
        waitForGrid(host.top(RecommendStarAc.class));
    }

    RecommendStarAc starsFromAttention() {
        // The "atten" extra and request code 18 open the picker the way the followed-stars list
        // does.
        host.open(new Intent(RuntimeEnvironment.getApplication(), RecommendStarAc.class).putExtra("type", "atten"), 18);
        RecommendStarAc stars = host.top(RecommendStarAc.class);
        waitForGrid(stars);
        return stars;
    }

    void waitForGrid(RecommendStarAc stars) {
        host.waitFor(() -> grid(stars).getAdapter().getItemCount() == 3);
        // The extra 100 ms lets the grid lay out, so view holders exist when avatar looks them up.
        host.run(100);
    }

    static RecyclerView grid(RecommendStarAc stars) {
        return stars.findViewById(R.id.recyclerView);
    }

    View avatar(RecommendStarAc stars, int position) {
        host.run(100);
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, which would
        // make this throw.
        return grid(stars).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_head);
    }

    /** Taps the send-code button and answers with the code the stand-in's SMS brought to the phone. */
    String code(Activity screen, int button, String phone) {
        click(screen, button);
        // Waits until the server has recorded a code for this phone, then returns that code.
        host.waitFor(() -> server.state.smsCodes.containsKey(phone));
        return server.state.smsCodes.get(phone);
    }

    static void fill(RegisterAc reg, String phone, String code, String password) {
        type(reg, R.id.et_rigist_tel, phone);
        type(reg, R.id.et_rigist_code, code);
        type(reg, R.id.et_rigist_pwd, password);
    }

    static void fillReset(ForgetAc forget, String code, String password, String again) {
        type(forget, R.id.et_forget_code, code);
        type(forget, R.id.et_forget_pwd, password);
        type(forget, R.id.et_forget_pwd1, again);
    }

    /** Opens the main screen and waits for the version prompt. */
    Dialog prompt() {
        // Resetting first stops a dialog from an earlier launch from being mistaken for this one.
        ShadowAlertDialog.reset();
        host.launch(MainActivity.class);
        // Both checks are needed: a dialog must exist and be showing before it is returned.
        host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void waitToast(String text) {
        // Keeps polling until the current toast text equals the expected one, for checks that wait
        // on a server answer.
        host.waitFor(() -> text.equals(toast()));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap; the looper then runs, as ButterKnife lets the next tap through only after it. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
