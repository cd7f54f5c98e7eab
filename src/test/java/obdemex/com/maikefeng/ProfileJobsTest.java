/*
 * Robolectric tests drive the My tab and the screens it opens (account, real-name check, chat,
 * sign-in, points records, exchanges, coupons) against the in-memory server state. Each test seeds
 * server rows, then clicks, types and answers other-app requests, and checks both the views and
 * the stored rows. Tests reach their screen through a helper chain: myTab, then account or
 * signInScreen, then convertScreen, then openGoods. The helpers fill the main, myFrg, my and sign
 * fields, which later assertions reuse while those screens stay on the back stack. Requests to
 * other apps (permissions, gallery, camera, crop) have to be answered in the order the app sends
 * them.
 */
package obdemex.com.maikefeng;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import obdemex.com.maikefeng.bean.DateBean;
import obdemex.com.maikefeng.bean.UserInfoBean;
import obdemex.com.maikefeng.chat.ChatActivity;
import obdemex.com.maikefeng.my.AccountAc;
import obdemex.com.maikefeng.my.IntegralAc;
import obdemex.com.maikefeng.my.IntegralConvertAc;
import obdemex.com.maikefeng.my.IntegralRecardAc;
import obdemex.com.maikefeng.my.NowConvertAc;
import obdemex.com.maikefeng.my.OrderListAc;
import obdemex.com.maikefeng.my.PrivilegeAc;
import obdemex.com.maikefeng.my.fragment.Myfrg;
import obdemex.com.maikefeng.util.SpUtil;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the My tab's summary, avatar, nickname, real-name check, customer service, sign-in, points and coupons. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest extends AppCase {
    /**
     * The Robolectric application, used to grant permissions, build intents, register the camera
     * resolver and find the cache directory.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until myTab runs; account() uses this to decide whether the tab still has to be opened.
     */
    MainActivity main;
    Myfrg myFrg;
    /**
     * Root view of the Myfrg fragment, set by myTab and used for every My-tab text and badge
     * lookup.
     */
    View my;
    /**
     * Set by signInScreen and still read after the convert screen opens on top of it, to check
     * that its points label was updated too.
     */
    IntegralAc sign;

    /**
     * Empties three server lists before each test so the badge counts, order counts and address
     * lookups start from zero; other lists keep their seeded rows.
     */
    @Before
    public void noOrdersMessagesOrAddresses() {
        // these cases count and add their own rows
        for (String name : new String[]{"orders", "messages", "addresses"}) {
            // Gson's asList is a live view of the JsonArray, so clearing it empties the server's
            // own list.
            server.state.list(name).asList().clear();
        }
    }

    /**
     * Seeds four orders for user 12 and one for user 13, plus messages. Only user 12's rows count:
     * the two state-1 orders give the first badge 2, and the user 13 message is left out of the
     * message badge of 2. Moving order 101 to state 3 shifts one count from the first badge to the
     * third, which then appears.
     */
    @Test
    public void myTabShowsTheAccountSummaryAndRefreshesWhenShownAgain() {
        // Each pair is {uid, state} for one order row.
        int[][] orders = {{12, 1}, {12, 1}, {12, 6}, {12, 7}, {13, 1}};
        for (int i = 0; i < orders.length; i++) {
            // Order ids run 101 to 105 in the order of the pairs.
            server.state.list("orders").add(json("{id:%d,uid:%d,fk_id:5,type:'2',state:%d,total:'380',count:1}", 101 + i, orders[i][0], orders[i][1]));
        }
        for (int uid : new int[]{12, 12, 13}) {
            // Message ids come from the list size plus one, so they are 1, 2 and 3 because the
            // list was cleared beforehand.
            server.state.list("messages").add(json("{id:%d,uid:%d,title:'订单通知'}", server.state.list("messages").size() + 1, uid));
        }
        myTab();
        assertEquals("测试用户", text(my, R.id.tv_user_name));
        assertEquals("1000元\n余额", text(my, R.id.tv_balance));
        assertEquals("1张\n优惠券", text(my, R.id.tv_quan));
        // A null count means that badge must be hidden.
        assertBadges("2", "1", null, "1", "2");

        // Changes the score and an order on the server while the tab is on screen; the tab should
        // only show them after it is left and shown again.
        user(12).addProperty("score", 620);
        State.find(server.state.list("orders"), "id", "101").addProperty("state", 3);
        click(my, R.id.tv_quan);
        back(host.run(100).top(PrivilegeAc.class));
        // The refresh arrives asynchronously, so the test waits for the new points text instead of
        // asserting it at once.
        host.waitFor(() -> text(my, R.id.tv_jifen).equals("620积分\n积分"));
        assertBadges("1", "1", "1", "1", "2");
    }

    @Test
    public void avatarFromTheGalleryOrTheCameraIsUploadedAndKept() throws Exception {
        // Three rounds on the same account screen: gallery, camera with a photo, and camera
        // cancelled.
        AccountAc account = account();
        // gallery, its permission granted before
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(account, R.id.iv_user_head);
        // Dialog item 0 starts the gallery and item 1 the camera, as the rest of the test relies
        // on.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File picked = picture(new File(app.getCacheDir(), "gallery.png"), Color.BLUE);
        assertEquals(Intent.ACTION_PICK, latest().getAction());
        // -1 is Activity.RESULT_OK; the picked picture's file Uri goes back as the result data.
        host.answer(-1, new Intent().setData(Uri.fromFile(picked)));
        // Checks that the crop request points at the blue picture, then answers with a 200x200
        // bitmap.
        crop(Color.BLUE);
        host.waitFor(() -> "头像上传成功".equals(toast()));
        // The first upload is stored as upload/img1.png, and the second one later gets img2.
        assertEquals("upload/img1.png", user(12).get("img").getAsString());

        // camera: its permission is asked for first; the host has a camera app
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "host.camera";
        camera.activityInfo.name = "host.camera.Capture";
        // Makes the capture intent resolve to a camera activity, so the app can start it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        click(account, R.id.iv_user_head);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Camera permission is requested with code 101 and answered as granted before the capture
        // intent appears.
        grant(Manifest.permission.CAMERA, 101);
        Intent capture = latest();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Writes a red picture at the EXTRA_OUTPUT path the app chose, as a camera app would.
        picture(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.RED);
        // A camera answers with no data; the app has to read the file it named itself.
        host.answer(-1, null);
        crop(Color.RED);
        // Waits until the new image is saved in SpUtil under user "12", which happens after the
        // upload completes.
        host.waitFor(() -> "upload/img2.png".equals(SpUtil.getIntance(app).getUserImage("12")));
        assertEquals("upload/img2.png", user(12).get("img").getAsString());
        assertEquals(2, server.state.list("uploads").size());
        byte[] png = Base64.getDecoder().decode(last("uploads").get("data").getAsString());
        // Pixel (199, 199) is the corner of the 200x200 crop, so red proves that the camera
        // picture, not the earlier blue one, was uploaded.
        assertEquals(Color.RED, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(199, 199));
        assertEquals("头像上传成功", toast());

        // the camera closed without a photo: nothing to crop
        int asked = host.run(0).external.size();
        click(account, R.id.iv_user_head);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, latest().getAction());
        host.answer(Activity.RESULT_CANCELED, null);
        assertEquals(asked, host.run(0).external.size());
    }

    /**
     * With no camera resolver registered and activity checking switched on, starting the capture
     * fails, and the app must show a toast and stay on the account screen.
     */
    @Test
    public void cameraOnADeviceWithNoCameraApp() {
        AccountAc account = account();
        click(account, R.id.iv_user_head);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Switched on only after the dialog choice, so that only the capture start is affected.
        shadowOf(app).checkActivities(true); // as on a device: an intent that no app takes can't be started
        grant(Manifest.permission.CAMERA, 101);
        assertEquals("没有可用的相机", toast());
        assertEquals(account, host.run(0).top());
    }

    /**
     * An empty nickname is refused locally; a valid one is saved, the screen closes back to main,
     * and the My tab shows the new name.
     */
    @Test
    public void nicknameIsChangedAndShownOnTheMyTab() {
        AccountAc account = account();
        EditText name = account.findViewById(R.id.tv_user_name);
        assertEquals("测试用户", name.getText().toString());
        name.setText("");
        click(account, R.id.tv_update_name);
        assertEquals("用户名字不能为空", toast());
        name.setText("小麦");
        click(account, R.id.tv_update_name);
        host.waitFor(() -> host.top() == main);
        assertEquals("修改用户昵称成功", toast());
        assertEquals("小麦", user(12).get("name").getAsString());
        assertEquals("小麦", text(my, R.id.tv_user_name));
        // the closed account screen no longer hears camera permissions
        assertFalse(watching(account));
    }

    @Test
    public void realNameIsSubmittedWithTheSmsCodeAndThenLocked() {
        AccountAc account = account();
        type(account, R.id.et_user_name, "张三");
        type(account, R.id.et_user_card, "11010119900101123X");
        click(account, R.id.et_send_code);
        // The server keeps sent codes keyed by phone number, so the test reads the code from there
        // instead of from a message.
        host.waitFor(() -> server.state.smsCodes.containsKey("13800138000"));
        type(account, R.id.et_code, server.state.smsCodes.get("13800138000"));
        click(account, R.id.btn_attestation);
        host.waitFor(() -> "提交成功,等待后台审核".equals(toast()));
        // Expects uname, idCard and isAuthentication joined by spaces, with isAuthentication
        // stored as 1.
        assertEquals("张三 11010119900101123X 1", values(user(12), "uname", "idCard", "isAuthentication"));
        assertEquals("已认证", text(account, R.id.btn_attestation));

        back(account);
        // Reads Myfrg's private userInfo by reflection; the new uname there shows the tab reloaded
        // the user after the account screen closed.
        host.waitFor(() -> "张三".equals(ReflectionHelpers.<UserInfoBean>getField(myFrg, "userInfo").getUname()));
        // Reopened from the tab, the account screen must show the stored name and keep the card
        // field disabled.
        account = account();
        assertEquals("张三", text(account, R.id.et_user_name));
        assertFalse(account.findViewById(R.id.et_user_card).isEnabled());
        assertEquals("已认证", text(account, R.id.btn_attestation));
    }

    /**
     * Opens the account screen directly with chosen user data, to reach each local check and then
     * the server's refusal of a wrong code.
     */
    @Test
    public void realNameFormChecksItsFieldsAndShowsTheServersRefusal() {
        signIn(12);
        // With no data extra the screen has no user, and submitting gives the user-info error.
        AccountAc account = openAccount(null);
        click(account, R.id.btn_attestation);
        assertEquals("用户信息错误", toast());
        // A seven-digit phone fails the phone check before any code is sent.
        account = openAccount("{phone:'1380013'}");
        click(account, R.id.et_send_code);
        assertEquals("请填写正确的手机号", toast());
        account = openAccount("{phone:'13800138000'}");
        // Each row holds name, card, code and the expected toast; the 17-character card fails the
        // ID check, and the 18-character one gets through to the empty-code check.
        String[][] steps = {{"", "", "", "真实姓名不能为空"}, {"张三", "11010119900101123", "", "请填写正确的身份证号码"},
                {"张三", "11010119900101123X", "", "验证码不能为空"}};
        for (String[] step : steps) {
            type(account, R.id.et_user_name, step[0]);
            type(account, R.id.et_user_card, step[1]);
            type(account, R.id.et_code, step[2]);
            click(account, R.id.btn_attestation);
            assertEquals(step[3], toast());
        }
        // The server rejects the wrong code, and nothing is stored: empty uname and idCard with 0
        // join to two spaces followed by 0.
        type(account, R.id.et_code, "000000");
        click(account, R.id.btn_attestation);
        host.waitFor(() -> "验证码错误".equals(toast()));
        assertEquals("  0", values(user(12), "uname", "idCard", "isAuthentication"));
    }

    @Test
    public void customerServiceOpensTheChatEachTime() {
        // The chat has to open on the second click too, after the first chat screen has been
        // closed.
        myTab();
        click(my, R.id.ll_my_service);
        assertEquals("正在跳转至客服，请稍后", toast());
        ChatActivity screen = host.run(100).top(ChatActivity.class);
        assertEquals("客服", text(screen, R.id.tv_chat_title));
        back(screen);
        click(my, R.id.ll_my_service);
        assertEquals("客服", text(host.run(100).top(ChatActivity.class), R.id.tv_chat_title));
    }

    @Test
    public void dailySignInAddsPointsAndTagsTheDay() {
        // The seeded sign-in falls on another day of this month: the 1st, or the 2nd when today is
        // the 1st.
        LocalDate today = LocalDate.now();
        LocalDate earlier = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        server.state.list("signIns").add(json("{uid:12,create_time:'%s'}", earlier));
        signInScreen();
        assertTrue(tagged(sign, earlier.getDayOfMonth()));
        // Today has no sign-in yet, so the button starts enabled.
        assertTrue(view(sign, R.id.btn_sing).isEnabled());

        click(sign, R.id.btn_sing);
        host.waitFor(() -> "签到成功".equals(toast()));
        // The seeded score of 500 plus the 10-point sign-in gives 510; the exact colon and spacing
        // in each label differ by screen and are matched as they are.
        assertEquals("我的积分：510", text(sign, R.id.tv_my_integral));
        click(sign, R.id.btn_convert);
        IntegralConvertAc convert = host.run(100).top(IntegralConvertAc.class);
        assertEquals("我的积分:510", text(convert, R.id.tv_my_integral));
        back(convert);
        // Back on the sign screen, today is tagged and the button is disabled without a reload.
        assertTrue(tagged(sign, today.getDayOfMonth()));
        assertFalse(view(sign, R.id.btn_sing).isEnabled());
        assertEquals(510, user(12).get("score").getAsInt());
        assertEquals(today.toString(), last("signIns").get("create_time").getAsString());
        // The score record carries the remark, type 1 and 10 points.
        assertEquals("签到 1 10", values(last("scoreRecords"), "remark", "type", "score"));

        back(sign);
        host.waitFor(() -> text(my, R.id.tv_jifen).equals("510积分\n积分"));
        click(my, R.id.tv_jifen);
        IntegralAc again = host.run(100).top(IntegralAc.class);
        // A freshly opened sign screen loads its tags from the server, so the test waits for
        // today's tag.
        host.waitFor(() -> tagged(again, today.getDayOfMonth()));
        assertFalse(view(again, R.id.btn_sing).isEnabled());
    }

    @Test
    public void signInIsOnceADay() {
        signInScreen();
        // signed in meanwhile from another session: the server refuses this screen's second sign-in
        server.state.list("signIns").add(json("{uid:12,create_time:'%s'}", LocalDate.now()));
        click(sign, R.id.btn_sing);
        host.waitFor(() -> "签到失败".equals(toast()));
        assertEquals(500, user(12).get("score").getAsInt());
        // The count includes the row this test added, so the refused sign-in stored nothing.
        assertEquals(3, server.state.list("signIns").size());
        assertEquals("我的积分: 500", text(sign, R.id.tv_my_integral));
    }

    @Test
    public void pointsRecordsComeAPageAtATime() {
        // The first page holds 10 records; one pull-up loads the last 2, and another pull-up finds
        // no more.
        signInScreen();
        click(sign, R.id.tv_integral_reord);
        IntegralRecardAc records = host.run(100).top(IntegralRecardAc.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        host.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Lets the list lay out its rows before child views are read.
        host.run(100);
        assertEquals("签到 2024-05-07 09:00:00", text(list.getChildAt(0), R.id.tv_integral_name));
        assertEquals("+10", text(list.getChildAt(0), R.id.tv_integral));
        // Row 4 is looked up by adapter position, and its record shows points spent.
        assertEquals("-50", text(list.findViewHolderForAdapterPosition(4).itemView, R.id.tv_integral));

        pullUp(records, list);
        host.waitFor(() -> list.getAdapter().getItemCount() == 12);
        pullUp(records, list);
        // The toast text begins with a space and is matched exactly.
        host.waitFor(() -> " 没有更多积分记录数据了".equals(toast()));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void pointsBuyACouponAndTheNewScoreReachesTheScreens() {
        IntegralConvertAc convert = convertScreen();
        click(convert, R.id.tv_right);
        // tv_right switches to the coupons tab, whose fragment has isGood false.
        RecyclerView coupons = list(convert, "isGood", false);
        host.waitFor(() -> coupons.getAdapter().getItemCount() == 2).run(100);
        assertEquals("100积分", text(coupons.getChildAt(0), R.id.tv_integral));
        click(coupons.getChildAt(0), R.id.tv_convert);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定兑换优惠券吗?", message());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the confirm dialog opens a second dialog; waiting for a different latest
        // dialog tells when it has appeared.
        host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        assertEquals("是否查看订单", message());

        assertEquals("我的积分：400", text(convert, R.id.tv_my_integral));
        assertEquals("我的积分：400", text(sign, R.id.tv_my_integral));
        assertEquals("400\n积分", text(my, R.id.tv_jifen));
        assertEquals(400, user(12).get("score").getAsInt());
        assertEquals("12 满100减10 10 1", values(last("myCoupons"), "uid", "name", "couponPrice", "status"));
        // The exchange also stores an order of type 5 for item 21 in state 13.
        assertEquals("5 21 13", values(last("orders"), "type", "fk_id", "state"));
        assertEquals("兑换满100减10", last("scoreRecords").get("remark").getAsString());
        // Accepting the second dialog has to open the order list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(100).top(OrderListAc.class);
    }

    @Test
    public void pointsBuyGoodsDeliveredToTheDefaultAddress() {
        // The address is marked default, so the goods screen fills it in without a choice.
        server.state.list("addresses").add(json("{id:21,uid:12,uname:'张三',umobile:'13800138000',pid:'310000',cid:'310100',"
                + "aid:'310101',pname:'上海',cname:'上海市',aname:'黄浦区',uadd:'人民大道1号',isdefault:'1'}"));
        IntegralConvertAc convert = convertScreen();
        // Row 0 is the shirt at 200 points, so 500 becomes 300.
        NowConvertAc goods = openGoods(convert, 0);
        host.waitFor(() -> text(goods, R.id.tv_addres).equals("上海 上海市 黄浦区 人民大道1号")).settle();
        assertEquals("巡演纪念T恤 200", text(goods, R.id.tv_name) + " " + text(goods, R.id.tv_integral));
        click(goods, R.id.btn_convert);
        host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("是否查看订单", message());
        assertEquals("我的积分：300", text(convert, R.id.tv_my_integral));
        assertEquals("300\n积分", text(my, R.id.tv_jifen));
        assertEquals(300, user(12).get("score").getAsInt());
        // The order stores type 4, goods id 18, state 6 and the address id 21 as receiver.
        assertEquals("4 18 6 21", values(last("orders"), "type", "fk_id", "state", "receiverId"));
        // The goods row's stock is read back after the exchange.
        assertEquals(4, State.find(server.state.list("goods"), "id", "18").get("kc_count").getAsInt());
    }

    @Test
    public void exchangesNeedEnoughPointsAndGoodsAnAddress() {
        // Goes through every refusal; at the end the score, the orders and the label must be
        // unchanged.
        IntegralConvertAc convert = convertScreen();
        // goods taken off the shelf after the list was shown: no detail, and the convert button does nothing
        RecyclerView goods = list(convert, "isGood", true);
        host.waitFor(() -> goods.getAdapter().getItemCount() == 2);
        // Removes the first goods row after the list has loaded, so opening it finds no goods on
        // the server; the row is put back afterwards.
        JsonElement gone = server.state.list("goods").remove(0);
        NowConvertAc none = openGoods(convert, 0);
        host.waitFor(() -> "商品不存在".equals(toast()));
        // The convert button on the empty detail must do nothing that later checks would see.
        click(none, R.id.btn_convert);
        back(none);
        server.state.list("goods").add(gone);
        RecyclerView coupons = list(convert, "isGood", false);
        host.waitFor(() -> coupons.getAdapter().getItemCount() == 2).run(100);
        // The second coupon costs more than 500, so the screen refuses it locally without a
        // dialog.
        click(coupons.getChildAt(1), R.id.tv_convert);
        assertEquals("当前积分不够,无法兑换", toast());
        // No dialog has appeared in this test, so null proves the check stopped before the
        // confirm.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        NowConvertAc poster = openGoods(convert, 1);
        host.waitFor(() -> text(poster, R.id.tv_name).equals("签名海报"));
        click(poster, R.id.btn_convert);
        // The poster's refusal comes from the server, so the test waits for it.
        host.waitFor(() -> "积分不足".equals(toast()));
        back(poster);
        NowConvertAc shirt = openGoods(convert, 0);
        host.waitFor(() -> text(shirt, R.id.tv_name).equals("巡演纪念T恤"));
        // Without an address the label shows the no-address text, and converting asks for an
        // address.
        assertEquals("配置至: 暂无地址", text(shirt, R.id.tv_addres));
        click(shirt, R.id.btn_convert);
        host.waitFor(() -> "请选择收货地址".equals(toast()));
        assertEquals(500, user(12).get("score").getAsInt());
        assertEquals(0, server.state.list("orders").size());
        assertEquals("我的积分:500", text(convert, R.id.tv_my_integral));
    }

    @Test
    public void myCouponsUsableAndUsedAndDeletingOne() {
        // Checks the used and usable coupon tabs, then deletes the single usable coupon by long
        // press.
        myTab();
        click(my, R.id.tv_quan);
        PrivilegeAc coupons = host.run(100).top(PrivilegeAc.class);
        // The two tabs are told apart by their fragments' isHava flag.
        RecyclerView usableList = list(coupons, "isHava", true), usedList = list(coupons, "isHava", false);
        host.waitFor(() -> usableList.getAdapter().getItemCount() == 1 && usedList.getAdapter().getItemCount() == 1);
        // tv_right shows the used tab and tv_left the usable one; each switch needs a run before
        // its rows can be read.
        click(coupons, R.id.tv_right);
        host.run(100);
        View row = usedList.getChildAt(0);
        assertEquals("满500减60 60元 2024-06-30", text(row, R.id.tv_content) + " " + text(row, R.id.tv_statue) + " " + text(row, R.id.tv_time));
        click(coupons, R.id.tv_left);
        host.run(100);
        row = usableList.getChildAt(0);
        assertEquals("满100减10 10元 2030-12-31", text(row, R.id.tv_content) + " " + text(row, R.id.tv_statue) + " " + text(row, R.id.tv_time));
        assertEquals("10元", text(row, R.id.tv_money));

        view(row, R.id.ll_bg).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除可不恢复确认删除吗?", message());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.waitFor(() -> usableList.getAdapter().getItemCount() == 0);
        // The deleted coupon, myqid 31, is gone on the server and two other rows remain.
        assertNull(State.find(server.state.list("myCoupons"), "myqid", "31"));
        assertEquals(2, server.state.list("myCoupons").size());
        back(coupons);
        // The My tab recounts on return and shows no coupons.
        host.waitFor(() -> text(my, R.id.tv_quan).equals("0张\n优惠券"));
    }

    // ---- the screens on the way ----

    void myTab() {
        // Signs in user 12, opens the main screen and switches to the personal tab.
        signIn(12);
        main = host.launch(MainActivity.class).run(100).top(MainActivity.class);
        click(main, R.id.rb_main_personal);
        host.run(100);
        // Finds the Myfrg fragment among the fragment manager's fragments to get its root view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Myfrg) {
                myFrg = (Myfrg) f;
                my = f.getView();
            }
        }
        // Waits until the fragment has loaded the user, then checks the seeded 500 points.
        host.waitFor(() -> ReflectionHelpers.getField(myFrg, "userInfo") != null);
        assertEquals("500积分\n积分", text(my, R.id.tv_jifen));
    }

    AccountAc account() {
        // Opens the tab only once, so a test that already used the tab keeps the same main and my.
        if (main == null) {
            myTab();
        }
        click(my, R.id.tv_user_account);
        return host.run(100).top(AccountAc.class);
    }

    /**
     * Opens the account screen directly; a null argument leaves out the data extra, and otherwise
     * the JSON becomes the UserInfoBean passed in.
     */
    AccountAc openAccount(String userInfo) {
        Intent intent = new Intent(app, AccountAc.class);
        if (userInfo != null) {
            intent.putExtra("data", new Gson().fromJson(userInfo, UserInfoBean.class));
        }
        host.open(intent, -1);
        return host.run(100).top(AccountAc.class);
    }

    /**
     * Goes through the My tab's points text; the wait ends once the label shows the seeded 500.
     */
    void signInScreen() {
        myTab();
        click(my, R.id.tv_jifen);
        sign = host.run(100).top(IntegralAc.class);
        host.waitFor(() -> text(sign, R.id.tv_my_integral).equals("我的积分: 500")).settle();
    }

    /**
     * Opens the convert screen from the sign screen, so sign stays set for later checks.
     */
    IntegralConvertAc convertScreen() {
        signInScreen();
        click(sign, R.id.btn_convert);
        IntegralConvertAc convert = host.run(100).top(IntegralConvertAc.class);
        assertEquals("我的积分:500", text(convert, R.id.tv_my_integral));
        return convert;
    }

    /** The list of the screen's tab whose fragment has the flag (isGood, isHava) of the value. */
    static RecyclerView list(FragmentActivity screen, String flag, boolean value) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getBoolean(flag) == value) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no list");
    }

    /**
     * Waits for the two goods rows, then clicks the image of the row at the given position to open
     * its detail.
     */
    NowConvertAc openGoods(IntegralConvertAc convert, int position) {
        RecyclerView list = list(convert, "isGood", true);
        host.waitFor(() -> list.getAdapter().getItemCount() == 2).run(100);
        click(list.getChildAt(position), R.id.iv_goos_head);
        return host.run(100).top(NowConvertAc.class);
    }

    /** The host's media store: Android has it scan the file whose Uri goes to the camera. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The latest request to another app. */
    Intent latest() {
        host.run(0);
        return host.external.get(host.external.size() - 1);
    }

    /** The host answers the latest permission request: granted. */
    void grant(String permission, int requestCode) {
        // Removes the request at the same index from the three parallel lists (intent, code,
        // requester) so they stay aligned, and so latest() then returns the request that follows.
        int last = host.run(0).external.size() - 1;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, host.external.remove(last).getAction());
        assertEquals(requestCode, (int) host.externalCodes.remove(last));
        shadowOf(app).grantPermissions(permission);
        // The result goes straight to the activity that asked, as the system would deliver it
        // after the user grants.
        host.externalFrom.remove(last).onRequestPermissionsResult(requestCode, new String[]{permission},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** The host's crop screen answers the latest crop request with the picture cut to 200x200. */
    void crop(int color) throws Exception {
        // Checks one pixel of the picture the crop request names, then answers as a crop app
        // would, with the bitmap in the data extra.
        Intent crop = latest();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        byte[] file = Files.readAllBytes(Paths.get(crop.getData().getPath()));
        Bitmap picture = BitmapFactory.decodeByteArray(file, 0, file.length);
        assertEquals(color, picture.getPixel(5, 5));
        // The 400x300 picture is scaled to 200x200 without keeping its aspect.
        host.answer(-1, new Intent().putExtra("data", Bitmap.createScaledBitmap(picture, 200, 200, true)));
    }

    /** A picture as the host's gallery or camera keeps it. */
    static File picture(File file, int color) throws Exception {
        // A 400x300 bitmap filled with one colour and saved as PNG, where the quality of 100 has
        // no effect.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The camera's output path may have parent directories that don't exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Drags the list's refresh layout upwards (twice if the list first has to scroll to its end). */
    void pullUp(IntegralRecardAc records, RecyclerView list) {
        // Swipes from 80% to 10% of the refresh layout's height, for example from 800 to 100 when
        // it is 1000 tall.
        View swip = records.findViewById(R.id.swip);
        float h = swip.getHeight();
        // Up to three swipes scroll the list while it can still move down, each followed by a
        // second of run time; the last swipe triggers the load.
        for (int i = 0; i < 3 && list.canScrollVertically(1); i++) {
            swipe(swip, h * 0.8f, h * 0.1f);
            host.run(1000);
        }
        swipe(swip, h * 0.8f, h * 0.1f);
    }

    static void swipe(View view, float fromY, float toY) {
        // Sends DOWN, ten MOVE steps 20 ms apart and UP at 220 ms; from 800 to 100 the moves go
        // 730, 660 and so on down to 100, all at x 50.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /**
     * Uses the title's back control when the screen has one, otherwise finishes the screen, then
     * runs so the screen below resumes.
     */
    void back(Activity screen) {
        View up = screen.findViewById(R.id.title_left_content);
        if (up != null) {
            up.performClick();
        } else {
            screen.finish();
        }
        host.run(100);
    }

    /**
     * Reads the sign screen's day list by reflection and skips entries marked beforeDay; returns
     * the tag of the matching day, or false when the day is not listed.
     */
    boolean tagged(IntegralAc sign, int day) {
        List<DateBean> days = ReflectionHelpers.getField(sign, "listData");
        for (DateBean d : days) {
            if (!d.beforeDay && String.valueOf(day).equals(d.day)) {
                return d.isHavaTag;
            }
        }
        return false;
    }

    /**
     * Takes five counts in the order of the ids; null means hidden, and any other value means
     * visible with exactly that text.
     */
    void assertBadges(String... counts) {
        int[] ids = {R.id.tv_num_wait_pay, R.id.tv_num_wait_distribu, R.id.tv_num_take_goods, R.id.tv_num_evaluate, R.id.tv_my_message_count};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(counts[i] != null, view(my, ids[i]).getVisibility() == View.VISIBLE);
            assertTrue(counts[i] == null || counts[i].equals(text(my, ids[i])));
        }
    }

    /** The view id of a screen or of a view. */
    static View view(Object in, int id) {
        // Anything other than a View is cast to Activity, so other arguments throw
        // ClassCastException.
        return in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id);
    }

    static void click(Object in, int id) {
        view(in, id).performClick();
    }

    static void type(Object in, int id, String text) {
        ((EditText) view(in, id)).setText(text);
    }

    static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    /** The values of o's keys, joined by spaces. */
    static String values(JsonObject o, String... keys) {
        // Each key is read with getAsString, so numbers and strings join alike, for example 12,
        // the coupon name, 10 and 1.
        return Arrays.stream(keys).map(k -> o.get(k).getAsString()).collect(Collectors.joining(" "));
    }

    static String message() {
        // Reads the message of the most recently shown dialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static JsonObject user(int id) {
        // Matches the id as a string through State.find.
        return State.find(server.state.list("users"), "id", String.valueOf(id));
    }

    /**
     * The newest row of a server list; the list must not be empty.
     */
    static JsonObject last(String collection) {
        JsonArray rows = server.state.list(collection);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /**
     * Fills the format and then parses it; Gson's parseString is lenient, so unquoted keys and
     * single-quoted strings are accepted.
     */
    static JsonObject json(String format, Object... args) {
        return JsonParser.parseString(String.format(format, args)).getAsJsonObject();
    }
}
