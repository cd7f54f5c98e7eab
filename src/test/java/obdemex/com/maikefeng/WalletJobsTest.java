/*
 * Exercises the wallet and account screens against the data in server.state: balance and paged
 * transactions, recharge orders, withdrawals that need an Alipay binding, Alipay and bank-card
 * binding, messages, collections, followed stars, and screens opened only by intent. Each test
 * signs in a user by id, launches a screen through host, drives it with clicks, typed text and
 * synthetic touch drags, and uses host.waitFor for replies that arrive later. The assertions read
 * both the views and server lists such as users, transactions, rechargeOrders, alipays, bankCards,
 * messages and collections, so the UI and the stored data are checked together. The helpers at the
 * end carry the shared mechanics: rows by adapter position, pull-up paging, swipe-to-delete and
 * reading SMS codes from the server.
 */
package obdemex.com.maikefeng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.my.AlipayActivity;
import obdemex.com.maikefeng.my.AttentionAc;
import obdemex.com.maikefeng.my.BankListAc;
import obdemex.com.maikefeng.my.BindBankCardAc;
import obdemex.com.maikefeng.my.CollectionAc;
import obdemex.com.maikefeng.my.InfoListAc;
import obdemex.com.maikefeng.my.LogisticsActivity;
import obdemex.com.maikefeng.my.MyMoenyPackAc;
import obdemex.com.maikefeng.my.MyPushListAc;
import obdemex.com.maikefeng.my.PayAc;
import obdemex.com.maikefeng.my.PaySuccessOrFailAc;
import obdemex.com.maikefeng.my.WithdrawDepositAc;
import obdemex.com.maikefeng.unionpay.JARActivity;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: wallet, recharge, withdraw, Alipay account, bank cards, messages, collections, follows, unlinked screens. */
public class WalletJobsTest extends AppCase {

    @Test
    public void walletShowsBalancePagedTransactionsAndTheFaq() {
        signIn(12);
        MyMoenyPackAc wallet = host.launch(MyMoenyPackAc.class).top(MyMoenyPackAc.class);
        // The first page holds ten rows, and waiting on the count keeps the balance from being
        // read before the reply has filled the screen.
        host.waitFor(() -> count(wallet) == 10);
        assertEquals("1000", text(wallet, R.id.tv_moeny));
        View newest = row(wallet, 0);
        assertEquals("竞价押金-星光乐队竞价专场", text(newest, R.id.tv_deal_addr));
        assertEquals("-320", text(newest, R.id.tv_expend));
        assertEquals("余额: 1000", text(newest, R.id.tv_money));
        assertEquals("2024-04-01", text(newest, R.id.tv_deal_time));
        assertEquals("+500", text(row(wallet, 2), R.id.tv_expend));
        assertEquals("收入", text(row(wallet, 2), R.id.tv_deal_statue));
        // The pull-up loads the second page, which adds two rows for 12 in all.
        pushUp(wallet);
        host.waitFor(() -> count(wallet) == 12);
        assertEquals("充值", text(row(wallet, 11), R.id.tv_deal_addr));
        // The FAQ link opens the web view with type "prolem", spelled as the code spells it.
        click(wallet, R.id.tv_prolem);
        assertEquals("prolem", host.top(WebviewAc.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void rechargeMakesAnOrderThatWeChatAndAlipayLeaveUnpaid() {
        signIn(12);
        MyMoenyPackAc wallet = host.launch(MyMoenyPackAc.class).top(MyMoenyPackAc.class);
        host.waitFor(() -> "1000".equals(text(wallet, R.id.tv_moeny)));
        click(wallet, R.id.btn_ok);
        PayAc pay = host.top(PayAc.class);
        assertEquals("100", text(pay, R.id.et_money));
        // tv_five selects the 500 preset, and the pay-amount view shows that value in place of the
        // default 100.
        click(pay, R.id.tv_five);
        assertEquals("500", text(pay, R.id.tv_pay_money));
        // WeChat is the default channel. With no WeChat available the payment fails, but the 500
        // order is already stored, so the order is created before the payment step.
        click(pay, R.id.btn_pay);
        host.waitFor(() -> "未安装微信或微信版本不支持支付".equals(toast()));
        JsonArray orders = server.state.list("rechargeOrders");
        assertEquals(1, orders.size());
        assertEquals("500", orders.get(0).getAsJsonObject().get("price").getAsString());
        // Switching to Alipay with 250 creates a second order, and its state stays 0 after the
        // failed payment.
        click(pay, R.id.rl_zhifubao);
        type(pay, R.id.et_money, "250");
        click(pay, R.id.btn_pay);
        host.waitFor(() -> "支付失败".equals(toast()));
        assertEquals("250", orders.get(1).getAsJsonObject().get("price").getAsString());
        assertEquals(0, orders.get(1).getAsJsonObject().get("state").getAsInt());
        // Neither failed payment changes the balance of 1000 or adds a transaction to the 13 on
        // the server.
        assertEquals(1000, user(12).get("yue").getAsInt());
        assertEquals(13, server.state.list("transactions").size());
        pay.finish();
        host.run(0);
        assertEquals("1000", text(host.top(MyMoenyPackAc.class), R.id.tv_moeny));
    }

    @Test
    public void rechargeAmountChecks() {
        signIn(12);
        PayAc pay = host.launch(PayAc.class).top(PayAc.class);
        for (String amount : new String[]{"", "12.5", "一百"}) {
            type(pay, R.id.et_money, amount);
            // The pay-amount view echoes whatever is typed, and an empty field shows as 0.00. Even
            // non-numeric text is echoed, so the check happens only when pay is pressed.
            assertEquals(amount.isEmpty() ? "0.00" : amount, text(pay, R.id.tv_pay_money));
            click(pay, R.id.btn_pay);
            assertEquals("请输入要充值的金额", toast());
        }
        // None of the three rejected amounts may leave a recharge order behind.
        assertEquals(0, server.state.list("rechargeOrders").size());
    }

    @Test
    public void withdrawBindsAlipayFirstThenTakesTheMoneyFromTheBalance() {
        signIn(12);
        MyMoenyPackAc wallet = host.launch(MyMoenyPackAc.class).top(MyMoenyPackAc.class);
        host.waitFor(() -> "1000".equals(text(wallet, R.id.tv_moeny)));
        // Choosing the withdraw option and confirming opens the withdraw screen instead of the
        // recharge screen.
        click(wallet, R.id.rl_get_money);
        click(wallet, R.id.btn_ok);
        WithdrawDepositAc withdraw = host.top(WithdrawDepositAc.class);
        assertEquals("当前可提金额:1000元", text(withdraw, R.id.tv_money));
        type(withdraw, R.id.et_money, "300");
        assertEquals("300元", text(withdraw, R.id.iv_all_money));
        // With no Alipay binding, confirming asks the user to bind first, and the positive button
        // opens AlipayActivity.
        click(withdraw, R.id.btn_ok);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前还未绑定支付宝，是否前往绑定！", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlipayActivity alipay = host.run(10).top(AlipayActivity.class);
        host.waitFor(() -> "未绑定".equals(toast()));
        type(alipay, R.id.alipay_code, "zhang@example.com");
        type(alipay, R.id.auth_code, sms(alipay, "13800138000"));
        click(alipay, R.id.btn_alipay);
        host.waitFor(() -> ShadowToast.showedToast("绑定成功"));
        host.settle();
        alipay.finish();
        // Once the Alipay screen closes, the withdraw screen checks the binding again. Waiting for
        // its isBidnd field to become 1 makes sure the second confirm is not refused as unbound.
        host.run(0).waitFor(() -> ReflectionHelpers.<Integer>getField(withdraw, "isBidnd") == 1);
        click(withdraw, R.id.btn_ok);
        host.waitFor(() -> host.top() instanceof PaySuccessOrFailAc);
        assertEquals("提现成功", toast());
        assertEquals("提现成功", text(host.top(), R.id.tv_ok));
        // ShadowLog holds every log line of the test, so this scans all of them.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("zhifuPwd="))); // in the body, not the logged URL
        // 1000 - 300 = 700 on the server. The last transaction then records the target account,
        // the amount and the balance that is left.
        assertEquals(700, user(12).get("yue").getAsInt());
        JsonArray transactions = server.state.list("transactions");
        JsonObject last = transactions.get(transactions.size() - 1).getAsJsonObject();
        assertEquals("提现到支付宝 zhang@example.com", last.get("title").getAsString());
        assertEquals("300", last.get("price").getAsString());
        assertEquals("700", last.get("yue").getAsString());
        // The success screen's button leads back to the wallet, which must show the new balance of
        // 700.
        click(host.top(), R.id.btn_ok);
        assertEquals("700", text(host.run(0).top(MyMoenyPackAc.class), R.id.tv_moeny));
    }

    @Test
    public void withdrawFromABalanceWithCents() {
        signIn(13);
        // The balance is set before launch so the wallet reads 50.5 on its first load.
        user(13).addProperty("yue", 50.5);
        MyMoenyPackAc wallet = host.launch(MyMoenyPackAc.class).top(MyMoenyPackAc.class);
        host.waitFor(() -> "50.5".equals(text(wallet, R.id.tv_moeny)));
        click(wallet, R.id.rl_get_money);
        click(wallet, R.id.btn_ok);
        WithdrawDepositAc withdraw = host.top(WithdrawDepositAc.class);
        host.waitFor(() -> ReflectionHelpers.<Integer>getField(withdraw, "isBidnd") == 1);
        type(withdraw, R.id.et_money, "20");
        click(withdraw, R.id.btn_ok);
        host.waitFor(() -> host.top() instanceof PaySuccessOrFailAc);
        // 50.5 - 20 = 30.5: the cents survive the withdrawal, as shown in the wallet held since
        // launch.
        assertEquals("30.5", text(wallet, R.id.tv_moeny));
    }

    @Test
    public void withdrawAmountChecksAndTheServersBalanceCheck() {
        signIn(13);
        user(13).addProperty("yue", 0);
        MyMoenyPackAc wallet = host.launch(MyMoenyPackAc.class).top(MyMoenyPackAc.class);
        host.waitFor(() -> count(wallet) == 1);
        assertEquals("0", text(wallet, R.id.tv_moeny));
        click(wallet, R.id.rl_get_money);
        click(wallet, R.id.btn_ok);
        // With a zero balance the wallet refuses before opening the withdraw screen and stays on
        // top.
        assertEquals("余额不足", toast());
        assertEquals(wallet, host.top());
        // Opening the screen by intent with balance "0" tests the withdraw screen's own too-small
        // check, which the wallet would otherwise never reach.
        WithdrawDepositAc none = withdraw("0");
        click(none, R.id.btn_ok);
        assertEquals("当前金额太少，不能体现", toast());
        none.finish();
        user(13).addProperty("yue", 50);
        WithdrawDepositAc withdraw = withdraw("50");
        host.waitFor(() -> ReflectionHelpers.<Integer>getField(withdraw, "isBidnd") == 1);
        // Empty and fractional amounts get the same prompt, so only whole amounts go through.
        for (String amount : new String[]{"", "5.5"}) {
            type(withdraw, R.id.et_money, amount);
            click(withdraw, R.id.btn_ok);
            assertEquals("请输入要提现的金额", toast());
        }
        // 60 is above the 50 the screen was given, so it is refused on the device.
        type(withdraw, R.id.et_money, "60");
        click(withdraw, R.id.btn_ok);
        assertEquals("提现金额大于当前金额,无法提现", toast());
        // spent elsewhere since the wallet showed 50
        user(13).addProperty("yue", 20);
        // The screen's local check is against 50, so 40 passes it. The server, now holding 20,
        // refuses: the screen stays on top and the balance stays at 20.
        type(withdraw, R.id.et_money, "40");
        click(withdraw, R.id.btn_ok);
        host.waitFor(() -> "余额不足,无法提现".equals(toast()));
        assertEquals(withdraw, host.top());
        assertEquals(20, user(13).get("yue").getAsInt());
    }

    @Test
    public void bindThenChangeTheAlipayAccountWithAnSmsCode() {
        signIn(12);
        AlipayActivity alipay = host.launch(AlipayActivity.class).top(AlipayActivity.class);
        host.waitFor(() -> "未绑定".equals(toast()));
        assertEquals("测试用户", text(alipay, R.id.user_name));
        assertEquals("13800138000", text(alipay, R.id.phone_num));
        click(alipay, R.id.btn_alipay);
        assertEquals("请填写完整信息", toast());
        // A seven-digit number is rejected before any code is sent.
        type(alipay, R.id.phone_num, "1380013");
        click(alipay, R.id.get_auth_code);
        assertEquals("请填写正确的手机号", toast());
        type(alipay, R.id.phone_num, "13800138000");
        type(alipay, R.id.alipay_code, "zhang@example.com");
        String code = sms(alipay, "13800138000");
        // The wrong code is chosen so it always differs from the real one: 222222 if the server
        // sent 111111, otherwise 111111.
        type(alipay, R.id.auth_code, code.equals("111111") ? "222222" : "111111");
        click(alipay, R.id.btn_alipay);
        host.waitFor(() -> "验证码错误".equals(toast()));
        type(alipay, R.id.auth_code, code);
        click(alipay, R.id.btn_alipay);
        host.waitFor(() -> ShadowToast.showedToast("绑定成功"));
        // After binding, the button text changes, the update button appears and the code row is
        // hidden.
        assertEquals("修改", text(alipay, R.id.btn_alipay));
        host.settle();
        assertEquals(View.VISIBLE, alipay.findViewById(R.id.btn_update_alipay).getVisibility());
        assertEquals(View.GONE, alipay.findViewById(R.id.ll_code).getVisibility());
        alipay.finish();
        // A fresh screen reads the binding from the server and starts with the code row hidden.
        AlipayActivity again = host.run(0).launch(AlipayActivity.class).top(AlipayActivity.class);
        host.settle();
        assertEquals("已绑定", toast());
        assertEquals("zhang@example.com", text(again, R.id.alipay_code));
        assertEquals(View.GONE, again.findViewById(R.id.ll_code).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_update_alipay).getVisibility());
        // Updating with an empty code is refused as incomplete and reveals the code row so a code
        // can be entered.
        click(again, R.id.btn_update_alipay);
        assertEquals("请填写完整信息", toast());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_code).getVisibility());
        type(again, R.id.alipay_code, "zhang2@example.com");
        type(again, R.id.auth_code, sms(again, "13800138000"));
        click(again, R.id.btn_update_alipay);
        host.waitFor(() -> "已绑定".equals(toast()));
        // The binding row is found by uid 12 and must hold the new account together with the
        // user's name.
        JsonObject binding = State.find(server.state.list("alipays"), "uid", "12");
        assertEquals("zhang2@example.com", binding.get("zhifubao").getAsString());
        assertEquals("测试用户", binding.get("userName").getAsString());
        assertEquals(View.GONE, again.findViewById(R.id.ll_code).getVisibility());
    }

    @Test
    public void bankCardsListAndBindingACardOpenedByIntent() {
        signIn(12);
        BankListAc list = host.launch(BankListAc.class).top(BankListAc.class);
        host.waitFor(() -> count(list) == 1);
        assertEquals("招商银行", text(row(list, 0), R.id.bank_name));
        click(list, R.id.tv_title_right);
        BindBankCardAc bind = host.top(BindBankCardAc.class);
        click(bind, R.id.tv_title_right);
        assertEquals("请填写完整信息", toast());
        type(bind, R.id.user_name, "测试用户");
        type(bind, R.id.bank_name, "工商银行");
        type(bind, R.id.bank_num, "6222021234567890123");
        type(bind, R.id.phone_num, "13800138000");
        String code = sms(bind, "13800138000");
        type(bind, R.id.auth_code, code.equals("111111") ? "222222" : "111111");
        click(bind, R.id.tv_title_right);
        host.waitFor(() -> "验证码错误".equals(toast()));
        type(bind, R.id.auth_code, code);
        click(bind, R.id.tv_title_right);
        // The list below the bind screen reaches two rows while the bind screen is still open.
        host.waitFor(() -> count(list) == 2);
        bind.finish();
        host.run(100);
        // 6222021234567890123 is shown masked as its first four digits, four stars and its last
        // four: 6222****0123.
        assertEquals("6222****0123", text(row(host.top(BankListAc.class), 1), R.id.bank_num));
        assertEquals(2, server.state.list("bankCards").size());
    }

    @Test
    public void messagesPageAndOneIsDeleted() {
        signIn(12);
        InfoListAc info = host.launch(InfoListAc.class).top(InfoListAc.class);
        // Paging is ten per request: the first pull-up brings 12, and the second finds nothing,
        // shows a toast and leaves the count at 12.
        host.waitFor(() -> count(info) == 10);
        assertEquals("竞价通知", text(row(info, 0), R.id.tv_nitic_name));
        assertEquals("竞价押金320元已冻结", text(row(info, 0), R.id.tv_notic_content));
        pushUp(info);
        host.waitFor(() -> count(info) == 12);
        pushUp(info);
        host.waitFor(() -> "没有更多数据了".equals(toast()));
        assertEquals(12, count(info));
        // Deleting row 0 removes message id 12 on the server, and the next message moves up to row
        // 0.
        swipeMenu(info, 0);
        host.waitFor(() -> count(info) == 11);
        assertNull(State.find(server.state.list("messages"), "id", "12"));
        assertEquals("活动通知", text(row(info, 0), R.id.tv_nitic_name));
    }

    @Test
    public void collectionsOpenAShowReorderAndDelete() {
        signIn(12);
        CollectionAc collections = host.launch(CollectionAc.class).top(CollectionAc.class);
        host.waitFor(() -> count(collections) == 3);
        // The name line joins the star's name and the show title with a space.
        assertEquals("星光乐队 星光乐队2027巡回演唱会-上海站", text(row(collections, 0), R.id.tv_atten_name));
        assertEquals("2027-06-01 19:30", text(row(collections, 0), R.id.tv_time));
        row(collections, 0).findViewById(R.id.ll_content).performClick();
        WebviewAc show = host.run(0).top(WebviewAc.class);
        assertEquals("showDetail", show.getIntent().getStringExtra("type"));
        assertEquals("1", show.getIntent().getStringExtra("id"));
        show.finish();
        host.run(0).top(CollectionAc.class);
        click(collections, R.id.tv_title_right);
        assertEquals("完成编辑", text(collections, R.id.tv_title_right));
        // The stored order starts as 1, 4, 5. Moving row 2 up gives 1, 5, 4, which saving with the
        // title button writes to the sort field.
        arrow(collections, 2, R.id.iv_atten_up);
        click(collections, R.id.tv_title_right);
        host.waitFor(() -> "编辑成功".equals(toast()));
        assertEquals(List.of("1", "5", "4"), sorted(12, 1));
        // Swiping row 1 and confirming in the dialog deletes fk_id 5, leaving 1, 4.
        swipeMenu(collections, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_right).performClick();
        host.waitFor(() -> "删除成功".equals(toast()));
        assertEquals(2, count(collections));
        assertEquals(List.of("1", "4"), sorted(12, 1));
        collections.finish();
        // A reopened screen loads the two remaining rows from the server, with the auction show
        // last.
        CollectionAc reopened = host.run(0).launch(CollectionAc.class).top(CollectionAc.class);
        host.waitFor(() -> count(reopened) == 2);
        assertTrue(text(row(reopened, 1), R.id.tv_atten_name).endsWith("星光乐队竞价专场"));
    }

    @Test
    public void reorderingKeepsEveryRowAndStopsAtTheEnds() {
        signIn(12);
        CollectionAc collections = host.launch(CollectionAc.class).top(CollectionAc.class);
        host.waitFor(() -> count(collections) == 3);
        click(collections, R.id.tv_title_right);
        // Edit mode shows the arrows on every row, including the top row's up arrow.
        assertEquals(View.VISIBLE, row(collections, 0).findViewById(R.id.iv_atten_up).getVisibility());
        // Moves past either end only show a toast and leave the order unchanged.
        arrow(collections, 0, R.id.iv_atten_up);
        assertEquals("已经到顶部了", toast());
        arrow(collections, 2, R.id.iv_atten_down);
        assertEquals("已经到底部了", toast());
        // Trace from 1, 4, 5: row 2 up gives 1, 5, 4; row 1 up gives 5, 1, 4; row 1 down gives 5,
        // 4, 1; row 0 down gives 4, 5, 1.
        arrow(collections, 2, R.id.iv_atten_up);
        arrow(collections, 1, R.id.iv_atten_up);
        arrow(collections, 1, R.id.iv_atten_down);
        arrow(collections, 0, R.id.iv_atten_down);
        click(collections, R.id.tv_title_right);
        host.waitFor(() -> "编辑成功".equals(toast()));
        assertEquals(List.of("4", "5", "1"), sorted(12, 1));
        // Saving leaves edit mode, and the arrows go back to INVISIBLE.
        assertEquals(View.INVISIBLE, row(collections, 0).findViewById(R.id.iv_atten_up).getVisibility());
    }

    @Test
    public void followedStarsOpenReorderUnfollowAndAddMore() {
        signIn(12);
        AttentionAc stars = host.launch(AttentionAc.class).top(AttentionAc.class);
        host.waitFor(() -> count(stars) == 2);
        assertEquals("星光乐队", text(row(stars, 0), R.id.tv_atten_name));
        row(stars, 0).findViewById(R.id.ll_content).performClick();
        WebviewAc page = host.run(0).top(WebviewAc.class);
        assertEquals("star", page.getIntent().getStringExtra("type"));
        assertEquals("3", page.getIntent().getStringExtra("id"));
        page.finish();
        host.run(0);
        click(stars, R.id.tv_title_right);
        // Stars start as 3, 4, and moving row 1 up saves them as 4, 3. Deleting row 0 then removes
        // 4.
        arrow(stars, 1, R.id.iv_atten_up);
        click(stars, R.id.tv_title_right);
        host.waitFor(() -> "编辑成功".equals(toast()));
        assertEquals(List.of("4", "3"), sorted(12, 2));
        swipeMenu(stars, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_right).performClick();
        host.waitFor(() -> "删除成功".equals(toast()));
        assertEquals(List.of("3"), sorted(12, 2));
        // A pull-up after the delete must leave the screen's page field at 2.
        pushUp(stars);
        host.settle();
        assertEquals(2, (int) ReflectionHelpers.<Integer>getField(stars, "page"));
        click(stars, R.id.ll_atten_add);
        RecommendStarAc recommend = host.top(RecommendStarAc.class);
        host.waitFor(() -> count(recommend) == 3);
        // Picking the third recommended star and adding it returns to the stars screen. The new
        // follow, 5, is sorted after 3.
        row(recommend, 2).findViewById(R.id.iv_head).performClick();
        click(recommend, R.id.btn_add);
        host.waitFor(() -> host.top() == stars && count(stars) == 2);
        assertEquals("城市之声", text(row(stars, 1), R.id.tv_atten_name));
        assertEquals(List.of("3", "5"), sorted(12, 2));
    }

    @Test
    public void logisticsOfAnOrderOpenedByIntent() {
        signIn(12);
        LogisticsActivity shown = host.launch(LogisticsActivity.class).top(LogisticsActivity.class);
        // The adapter appears when the reply arrives, and the extra 100 ms lets the rows lay out.
        host.waitFor(() -> list(shown).getAdapter() != null).run(100);
        assertEquals("顺丰速运:SF1029384756", text(shown, R.id.tv_logistics_code));
        assertEquals(5, count(shown));
        // Row 1, not row 0, holds the first tracking entry, with date, time and description in
        // separate views.
        View first = row(shown, 1);
        assertEquals("2024-05-03", text(first, R.id.tv_date));
        assertEquals("08:30", text(first, R.id.tv_time));
        assertEquals("已签收,签收人:本人", text(first, R.id.tv_describe));
    }

    @Test
    public void pushListUnionPayAndCrowdfundingRulesOpenedByIntent() {
        // The push list needs no sign-in and shows eight rows.
        MyPushListAc push = host.launch(MyPushListAc.class).top(MyPushListAc.class);
        assertEquals(8, count(push));
        push.finish();
        host.run(0).open(new Intent().setClassName("obdemex.com.maikefeng", JARActivity.class.getName())
                .putExtra("tn", "201905011200001"), -1);
        JARActivity union = host.top(JARActivity.class);
        // JARActivity's layout is walked by position: the first child of content is a column whose
        // child 0 is the guide text and whose child 1 is the pay button.
        ViewGroup layout = (ViewGroup) union.findViewById(android.R.id.content);
        ViewGroup column = (ViewGroup) layout.getChildAt(0);
        assertTrue(((TextView) column.getChildAt(0)).getText().toString().startsWith("接入指南"));
        column.getChildAt(1).performClick();
        host.run(0);
        // The start of a screen named PayActivity is recorded, while JARActivity stays on top and
        // reports the payment as failed.
        assertTrue(host.screens.contains("PayActivity"));
        assertEquals(union, host.top());
        assertEquals("支付失败", toast());
        union.finish();
        // The bean carries show id 3, which tapping the image passes to the show-detail page.
        ShowBean bean = new ShowBean("林一众筹演唱会", 3, "0", "4");
        host.run(0).open(new Intent().setClassName("obdemex.com.maikefeng", CrowdfundingRulesAc.class.getName())
                .putExtra("data", bean), -1);
        CrowdfundingRulesAc rules = host.top(CrowdfundingRulesAc.class);
        click(rules, R.id.image_view);
        WebviewAc show = host.top(WebviewAc.class);
        assertEquals("showDetail", show.getIntent().getStringExtra("type"));
        assertEquals("3", show.getIntent().getStringExtra("id"));
        assertEquals(View.VISIBLE, show.findViewById(R.id.iv_web_colltion).getVisibility()); // the show's collect heart
        show.finish();
        host.run(0);
        // Confirming finishes the rules screen, and since it was the only screen, none is left.
        click(rules, R.id.i_know);
        assertNull(host.top());
    }

    // ---- helpers ----

    WithdrawDepositAc withdraw(String balance) {
        // Opens the withdraw screen directly, with the balance string as its "data" extra,
        // skipping the wallet's checks.
        host.run(0).open(new Intent().setClassName("obdemex.com.maikefeng", WithdrawDepositAc.class.getName())
                .putExtra("data", balance), -1);
        return host.top(WithdrawDepositAc.class);
    }

    static JsonObject user(int id) {
        // Tests change balances with addProperty on the returned object and the server then sees
        // the change, so this must be the stored row.
        return State.find(server.state.list("users"), "id", String.valueOf(id));
    }

    /** The user's collection fk_ids of a type in the server's sort order. */
    static List<String> sorted(int uid, int type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.state.list("collections")) {
            JsonObject c = e.getAsJsonObject();
            // Keeps one user's rows of one type. The tests use type 1 for shows and type 2 for
            // stars.
            if (c.get("uid").getAsInt() == uid && c.get("type").getAsInt() == type) {
                rows.add(c);
            }
        }
        // Sorts by ascending sort. List.sort is stable, so equal sort values keep their list
        // order.
        rows.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
        List<String> ids = new ArrayList<>();
        for (JsonObject c : rows) {
            ids.add(c.get("fk_id").getAsString());
        }
        return ids;
    }

    /** Taps the screen's send-code view and returns the code the server sent to the phone. */
    String sms(Activity a, String phone) {
        // Clearing the old code first means the wait below can only be satisfied by a code sent
        // for this click.
        server.state.smsCodes.remove(phone);
        click(a, R.id.get_auth_code);
        host.waitFor(() -> server.state.smsCodes.containsKey(phone));
        return server.state.smsCodes.get(phone);
    }

    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The 10 ms run lets the work started by the click happen before the next assertion.
        host.run(10);
    }

    /**
     * setText fires text watchers at once, so echo views such as the pay amount update without
     * running the host.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerView);
    }

    /**
     * Reads the adapter's count, so rows that have not been laid out are counted too.
     */
    static int count(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    /** The laid-out row at an adapter position (scrolled into view). */
    View row(Activity a, int position) {
        RecyclerView rcv = list(a);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the row is scrolled into view and the host runs 100 ms first.
        rcv.scrollToPosition(position);
        host.run(100);
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row's up or down arrow. */
    void arrow(Activity a, int position, int id) {
        row(a, position).findViewById(id).performClick();
        host.run(100);
    }

    /** Drags the list's last row up past the footer: the pull-up that loads the next page. */
    void pushUp(Activity a) {
        // Scrolling to the last row first puts the footer in reach, so the drag starts at the end
        // of the list.
        row(a, count(a) - 1);
        View swip = a.findViewById(R.id.swip);
        int[] at = new int[2];
        swip.getLocationInWindow(at);
        // Starts centred, 5 px above the swip view's bottom edge, and drags 600 px up.
        drag(swip, at[0] + swip.getWidth() / 2f, at[1] + swip.getHeight() - 5, 0, -600);
    }

    /** Swipes a row to the left, as a finger does, and taps the menu item it shows. */
    void swipeMenu(Activity a, int position) {
        View item = row(a, position);
        int[] at = new int[2];
        item.getLocationInWindow(at);
        // Starts 10 px inside the row's right edge at mid-height and moves left by the width minus
        // 20, ending 10 px inside the left edge.
        drag(list(a), at[0] + item.getWidth() - 10f, at[1] + item.getHeight() / 2f, -item.getWidth() + 20f, 0);
        // The 500 ms run lets the menu finish opening before its item is looked up.
        host.run(500);
        findText(item, "删除").performClick();
        host.run(0);
    }

    void drag(View target, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        View root = target.getRootView();
        // Events go to the root view, so hit-testing by coordinates picks the target, as with a
        // real finger.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 16 ms apart, each covering another tenth of the distance; for dy = -600
            // each step moves y by -60. The host runs between moves.
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            host.run(16);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        host.run(0);
    }

    /** The clickable view holding the given text. */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            // Returns the parent rather than the text view itself, since the container is the
            // clickable view.
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match in this subtree returns null, and the caller's performClick would then fail.
        return null;
    }
}
