/*
 * Drives the app's buying screens under Robolectric against the in-JVM server that AppCase starts
 * and resets before each case. Each test first seeds the server's JSON collections (signIn,
 * address, only, add, deposit), then opens a screen by intent, taps views by id and waits through
 * host until the server's answer has reached the screen. It then checks the screen's text and also
 * the rows the server changed, such as users' balance and score, orders, seatAreas, transactions,
 * deposits and bids. The helpers at the end build the shared path from area choice to order screen
 * to pay panel, and read list rows and popups.
 */
package obdemex.com.maikefeng;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Iterator;

import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.bean.ShowDetailBean;
import obdemex.com.maikefeng.my.MyYuYueActivity;
import obdemex.com.maikefeng.my.OrderDetailAc;
import obdemex.com.maikefeng.my.OrderListAc;
import obdemex.com.maikefeng.my.PayAc;
import obdemex.com.maikefeng.view.ImgCheckDF;
import server.StandInServer;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying (issue 6): tickets, crowdfunding, bidding, my reservations and paying a pending order. */
public class BuyingJobsTest extends AppCase {

    /**
     * The full ticket path: a show page, then the area screen, the order screen, the pay panel,
     * and finally the order list, with the balance as the payment method.
     */
    @Test
    public void buyTicketsFromAShowPageAndPayFromTheBalance() {
        // User 12 is signed in before any screen opens, because the screens read the saved token
        // and user info when they start.
        signIn(12);
        address(12);
        // Extras are given as key/value pairs, in the same form as the show page's own intent.
        WebviewAc show = (WebviewAc) open(WebviewAc.class, "type", "showDetail", "title", "1", "id", "1");
        // The buy bar becomes visible only after the show detail has loaded from the server, so
        // the tap has to wait for it.
        host.waitFor(() -> show.findViewById(R.id.buy_layout).getVisibility() == View.VISIBLE);
        click(show, R.id.buy);
        // run(0) lets the started activity come to the front before top(ChooseAreaAc) checks its
        // type.
        ChooseAreaAc choose = host.run(0).top(ChooseAreaAc.class);
        ViewGroup areas = choose.findViewById(R.id.seat_area_layout);
        host.waitFor(() -> areas.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            // Three taps on the second area's add button: the count stops at 2, so the third tap
            // has no effect.
            click(areas.getChildAt(1), R.id.add); // B区 has 2 seats left
        }
        assertEquals("2", text(areas.getChildAt(1), R.id.num));
        assertEquals("2张", text(choose, R.id.total_num));
        // 2 seats at 480 each give 960.0, which is also the total carried to the order screen and
        // the pay panel.
        assertEquals("¥960.0元", text(choose, R.id.total_money));
        click(choose, R.id.submit);
        OrderSubmitAc submit = host.run(0).top(OrderSubmitAc.class);
        assertEquals("960.0元", text(submit, R.id.total_money));
        // The receive address is filled in only once the default address from address(12) has come
        // back from the server.
        host.waitFor(() -> text(submit, R.id.receive_address).equals("配送至 上海 上海市 黄浦区 南京路1号"));
        View pay = payPanel(submit);
        assertEquals("960.0元", text(pay, R.id.money));
        assertEquals("账户余额¥1000元", text(pay, R.id.yue));
        // No method is chosen first: the balance is already selected in the panel, so a single tap
        // pays.
        click(pay, R.id.sure_pay); // the balance is preselected
        host.waitFor(() -> host.top() instanceof OrderListAc);
        JsonObject order = last("orders");
        // State 6 is the state the server gives the order once it is paid; type "2" marks a ticket
        // order.
        assertEquals(6, order.get("state").getAsInt());
        assertEquals("2", order.get("type").getAsString());
        // The balance of 1000 shown in the panel, less 960, leaves 40.
        assertEquals(40, user(12).get("yue").getAsInt());
        assertEquals(200, area("12").get("selloutNumber").getAsInt());
        assertEquals("960", last("transactions").get("price").getAsString());
        // The transaction row keeps both the amount paid (960) and the balance after it (40).
        assertEquals("40", last("transactions").get("yue").getAsString());
    }

    /**
     * Checks the area screen's counters and totals, the order screen's check for an address, and
     * the server turning an order down when there are too few seats.
     */
    @Test
    public void seatCountsTotalsAddressAndStock() {
        signIn(12);
        // Removes every address of user 12, so the order screen opens with no address.
        only("addresses", 12);
        // a closed area screen watches the seat counts no more
        Activity left = open(ChooseAreaAc.class, "id", "1", "title", "演出", "come_type", "2");
        // Going back closes the screen, and after the main looper runs it must have removed itself
        // from the app's watcher list.
        click(left, R.id.iv_back);
        host.run(0);
        assertFalse(watching(left));
        ChooseAreaAc choose = chooseAreas("1");
        ViewGroup areas = choose.findViewById(R.id.seat_area_layout);
        // Tapping cut on a count of 0 leaves it at 0 instead of making it negative.
        click(areas.getChildAt(0), R.id.cut); // never below 0
        assertEquals("0", text(areas.getChildAt(0), R.id.num));
        click(choose, R.id.submit);
        // Submitting with no seat chosen shows a toast and stays on the screen.
        assertEquals("请选择区域", toast());
        click(areas.getChildAt(0), R.id.add);
        click(areas.getChildAt(2), R.id.add);
        click(areas.getChildAt(2), R.id.add);
        // Add, add, cut on the third area leaves 1 there, plus 1 in the first area, which gives 2
        // seats in total.
        click(areas.getChildAt(2), R.id.cut);
        assertEquals("2张", text(choose, R.id.total_num));
        // 880 for the first area plus 180 for the third (C区) gives 1060.0.
        assertEquals("¥1060.0元", text(choose, R.id.total_money));
        click(choose, R.id.submit);
        OrderSubmitAc submit = host.run(0).top(OrderSubmitAc.class);
        // The order screen's info comes from the server, and its submit check only runs once
        // loaded() is true.
        host.waitFor(() -> loaded(submit));
        // Remembers the number of orders, so the refused submit later on can be shown to add none.
        int orders = server.state.list("orders").size();
        click(submit, R.id.submit); // no address
        assertEquals("请选择收货地址", toast());
        // seats sold meanwhile: the server refuses the order
        host.closeAll();
        address(12);
        OrderSubmitAc again = orderScreen("1", 0, 0, 2);
        host.waitFor(() -> loaded(again));
        // Sets C区's sold count to 299 on the server after the screen has loaded, so the server
        // refuses the two seats asked for.
        area("13").addProperty("selloutNumber", 299);
        click(again, R.id.submit);
        host.waitFor(() -> "C区余票不足".equals(toast()));
        assertEquals(orders, server.state.list("orders").size());
    }

    /**
     * The area picture opened from the area screen has to come back with the same path after the
     * activity is recreated.
     */
    @Test
    public void areaPictureStaysOpenWhenTheScreenIsMadeAgain() {
        signIn(12);
        click(chooseAreas("1"), R.id.iv_areas);
        // host.run(0) lets the picture's dialog fragment attach; the screen's field then holds the
        // path that the fragment was given.
        String path = ReflectionHelpers.getField(host.run(0).top(), "mAreaImgPath");
        // Recreates the topmost activity in host's stack, the same way the system does when it
        // restores the app.
        host.stack.get(host.stack.size() - 1).recreate(); // as when the system restores the app
        // Looks the zoom fragment up again in the recreated activity, under the tag the area
        // screen shows it with.
        ImgCheckDF zoom = (ImgCheckDF) host.top().getFragmentManager().findFragmentByTag("");
        assertEquals(path, ReflectionHelpers.getField(zoom, "mImgPath"));
    }

    /**
     * Checks how points and coupons are used on the order screen: the points limit, the price with
     * points, the price with a coupon, and that choosing a coupon clears the points.
     */
    @Test
    public void pointsAgainstACouponAndTheTotals() {
        signIn(12);
        address(12);
        // Clears user 12's seeded coupons so the two rows added next are the only ones.
        only("myCoupons", 12);
        add("myCoupons", "{myqid:91,qid:9,uid:12,name:'满500减50',couponPrice:'50',effective_timer:'2027-12-31',status:'1'}");
        add("myCoupons", "{myqid:92,qid:8,uid:12,name:'满100减10',couponPrice:'10',effective_timer:'2027-12-31',status:'1'}");
        // One seat in the first area and one in the third: 880 + 180 = 1060 before any discount.
        OrderSubmitAc submit = orderScreen("1", 1, 0, 1); // 880 + 180
        ViewGroup coupons = submit.findViewById(R.id.coupon_layout);
        host.waitFor(() -> coupons.getChildCount() == 2);
        // The screen shows 500 as the most points the user can spend.
        assertEquals("500", text(submit, R.id.can_use_jifen));
        EditText points = submit.findViewById(R.id.use_jifen);
        points.setText("600");
        // Entering a number of points selects the points option without a tap.
        assertTrue(submit.findViewById(R.id.jifen_select).isSelected());
        click(submit, R.id.submit);
        // 600 is more than the 500 allowed, so submitting shows a toast and no pay panel opens.
        assertEquals("填写积分不正确", toast());
        points.setText("300");
        // 300 points count as 3 yuan, so 1060 − 3 = 1057.0.
        assertEquals("1057.0元", text(payPanel(submit), R.id.money)); // 1060 less 300 points at 100 a yuan
        // The user's score goes from 500 to 200, because the 300 points are spent when the order
        // is created.
        assertEquals(200, user(12).get("score").getAsInt());
        // a coupon unselects the points; the one chosen (the first row) is used
        OrderSubmitAc second = orderScreen("1", 1, 0, 1);
        ViewGroup rows = second.findViewById(R.id.coupon_layout);
        host.waitFor(() -> rows.getChildCount() == 2);
        ((EditText) second.findViewById(R.id.use_jifen)).setText("100");
        // The first coupon row is myqid 92 (满100减10), even though it was added second.
        assertEquals("满100减10", text(rows.getChildAt(0), R.id.coupon_name));
        click(rows.getChildAt(0), R.id.coupon_select);
        assertFalse(second.findViewById(R.id.jifen_select).isSelected());
        // With the coupon chosen, 1060 − 10 = 1050.0; the 100 points typed earlier are not used.
        assertEquals("1050.0元", text(payPanel(second), R.id.money));
        assertEquals(200, user(12).get("score").getAsInt());
        // Only the chosen coupon (92) gets status "2"; coupon 91 keeps status "1".
        assertEquals("2", State.find(server.state.list("myCoupons"), "myqid", "92").get("status").getAsString());
        assertEquals("1", State.find(server.state.list("myCoupons"), "myqid", "91").get("status").getAsString());
    }

    /**
     * Checks paying with too small a balance, and the not-paid results from the WeChat and Alipay
     * paths.
     */
    @Test
    public void balanceTooSmallAndWeChatOrAlipayNotPaid() {
        signIn(12);
        address(12);
        // Two seats in the first area cost 2 × 880 = 1760, which is more than the balance of 1000.
        OrderSubmitAc submit = orderScreen("1", 2); // 2 × 880 > 1000
        host.waitFor(() -> loaded(submit));
        click(payPanel(submit), R.id.sure_pay);
        host.waitFor(() -> "余额不足".equals(toast()));
        // When the balance is too low, the order screen stays on top and the created order stays
        // in state 1.
        assertEquals(submit, host.top());
        assertEquals(1, last("orders").get("state").getAsInt());
        // WeChat is not installed here: the not-paid result opens the orders to pay
        View pay = payPanel(submit);
        click(pay, R.id.wx_pay);
        click(pay, R.id.sure_pay);
        OrderListAc list = (OrderListAc) host.waitFor(() -> host.top() instanceof OrderListAc).top();
        // The order list opens on the tab tagged 1, where unpaid orders are listed.
        assertTrue(list.findViewById(R.id.ll_tab).findViewWithTag(1).isSelected());
        assertTrue(ShadowToast.showedToast("未安装微信或微信版本不支持支付"));
        // Alipay answers not paid; a confirmation screen left before paying stays out of it
        host.closeAll();
        // This order screen is left with the back button before any payment, so it takes no part
        // in the Alipay result that follows.
        OrderSubmitAc left = orderScreen("1", 1);
        host.waitFor(() -> loaded(left));
        click(left, R.id.iv_back);
        // Back returns to the area screen, and its submit opens a new order screen with the seat
        // still chosen.
        click(host.run(0).top(ChooseAreaAc.class), R.id.submit);
        OrderSubmitAc again = host.run(0).top(OrderSubmitAc.class);
        host.waitFor(() -> loaded(again));
        pay = payPanel(again);
        click(pay, R.id.alipay);
        click(pay, R.id.sure_pay);
        host.waitFor(() -> host.top() instanceof OrderListAc);
        assertTrue(ShadowToast.showedToast("支付失败"));
        // After the Alipay result, the stack holds only the area screen and one order list: the
        // order screen is gone and no second list was opened.
        assertEquals(2, host.stack.size()); // one order list over the area screen
        assertEquals(1, last("orders").get("state").getAsInt());
        // The balance is still 1000, because no payment path succeeded in this case.
        assertEquals(1000, user(12).get("yue").getAsInt());
    }

    /**
     * A failed answer, either from the pay-info request or from the order-creation request, has to
     * dismiss the progress dialog.
     */
    @Test
    public void aFailedOrderOrPayInfoTakesTheProgressAway() {
        signIn(12);
        address(12);
        OrderSubmitAc submit = orderScreen("1", 1);
        host.waitFor(() -> loaded(submit));
        // Keeps the default handlers so the finally block can put them back however the asserts
        // end.
        StandInServer.Handler pay = server.handlers.get("api/order/paystr"), create = server.handlers.get("app_pwVocalConcert_order");
        try {
            // The pay-info request fails with code 201, and the toast shows the server's message.
            server.on("api/order/paystr", p -> StandInServer.fail("201", "订单不存在"));
            click(submit, R.id.submit);
            host.waitFor(() -> "订单不存在".equals(toast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Order creation reports success but gives no order id, so the app's toast text
            // contains "orderId".
            server.on("app_pwVocalConcert_order", p -> StandInServer.ok(null, "msg", "下单成功")); // no order id
            click(submit, R.id.submit);
            host.waitFor(() -> String.valueOf(toast()).contains("orderId"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.on("api/order/paystr", pay);
            server.on("app_pwVocalConcert_order", create);
        }
    }

    /**
     * Reserving a crowdfunding show: from its page, through the rules screen and the area screen,
     * to a balance payment.
     */
    @Test
    public void reserveACrowdfundingShow() {
        signIn(12);
        address(12);
        // The activity is given a ShowBean extra, as the crowdfunding list passes one.
        host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), ZhongChouAc.class.getName())
                .putExtra("data", new ShowBean("林一众筹演唱会", 3, "0", "4")), -1);
        click(host.top(ZhongChouAc.class), R.id.btn_submit);
        host.run(0).top(ZhongChouRulerAc.class);
        host.waitFor(() -> {
            if (host.top() instanceof ZhongChouRulerAc) {
                // The rules screen's submit does nothing until the show has loaded, so the tap is
                // repeated each time the wait checks, until the area screen comes up.
                click(host.top(), R.id.btn_submit); // does nothing until the show has loaded
            }
            return host.top() instanceof ChooseAreaAc;
        });
        ChooseAreaAc choose = host.top(ChooseAreaAc.class);
        // The area screen shows the time stored in show 3's row on the server.
        assertEquals(State.find(server.state.list("shows"), "id", "3").get("time").getAsString(), text(choose, R.id.tv_time));
        ViewGroup areas = choose.findViewById(R.id.seat_area_layout);
        host.waitFor(() -> areas.getChildCount() == 2);
        click(areas.getChildAt(1), R.id.add);
        click(choose, R.id.submit);
        OrderSubmitAc submit = host.run(0).top(OrderSubmitAc.class);
        host.waitFor(() -> text(submit, R.id.receive_address).startsWith("配送至 上海"));
        click(payPanel(submit), R.id.sure_pay);
        host.waitFor(() -> host.top() instanceof OrderListAc);
        assertEquals("1", last("orders").get("type").getAsString());
        // State 9 is the server's state for a reservation whose crowdfunding is still running.
        assertEquals(9, last("orders").get("state").getAsInt()); // 众筹中
        // The balance of 1000 less the 380 seat leaves 620.
        assertEquals(620, user(12).get("yue").getAsInt());
    }

    /**
     * Bidding: the deposit is worked out from the seat count, it survives leaving and coming back,
     * and it is paid through the reserve dialog.
     */
    @Test
    public void biddingReserveAndPayTheDeposit() {
        signIn(12);
        WebviewAc show = (WebviewAc) open(WebviewAc.class, "type", "showDetail", "title", "4", "is_show", "yes",
                "is_detail", "no", "is_collect", "0", "id", "4");
        host.waitFor(() -> show.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        click(show, R.id.btn_submit);
        JingjiaDetailsActivity details = host.run(0).top(JingjiaDetailsActivity.class);
        // The deposit button reads "交押金" once the screen has loaded the user's deposit state.
        host.waitFor(() -> text(details, R.id.tv_submit).equals("交押金"));
        click(details, R.id.tv_add);
        click(details, R.id.tv_add);
        // Two taps on add from the first count of 1 give 3.
        assertEquals("3", text(details, R.id.tv_num));
        // 3 seats at 100 each gives a deposit of 300.0.
        assertEquals("（押金300.0元）", text(details, R.id.tv_money));
        // leaving and coming back keeps the count's deposit
        Object deposit = ReflectionHelpers.getField(details, "base");
        // Opening and finishing another screen brings the details screen to the front again, which
        // makes it load its data once more.
        host.launch(MyYuYueActivity.class).top().finish();
        host.run(0).waitFor(() -> ReflectionHelpers.getField(details, "base") != deposit);
        assertEquals("（押金300.0元）", text(details, R.id.tv_money));
        click(details, R.id.tv_submit);
        // The confirmation dialog shows the chosen count of 3 before it is committed.
        assertEquals("3张", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_yuyue_count));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yuyue_commit).performClick();
        host.waitFor(() -> text(details, R.id.tv_submit).equals("参与竞价"));
        assertEquals("预约成功", toast());
        // After the reserve the deposit text comes from the server's value, so it has no ".0".
        assertEquals("（押金300元）", text(details, R.id.tv_money));
        // The balance of 1000 less the 300 deposit leaves 700.
        assertEquals(700, user(12).get("yue").getAsInt());
        assertEquals(3, last("deposits").get("count").getAsInt());
        assertEquals("300", last("transactions").get("price").getAsString());
        click(details, R.id.tv_submit);
        // After the reserve the button opens the bidding screen.
        host.run(0).top(JingjiaAc.class);
    }

    /**
     * The deposit button's text depends on the user's deposit and on the bidding window's dates,
     * with one fresh screen for each state.
     */
    @Test
    public void theBiddingButtonFollowsTheWindowAndTheDeposit() {
        // User 13 has a balance of 50, too little for the deposit, so committing opens the pay
        // screen and adds no deposit row.
        signIn(13); // balance 50
        assertEquals("交押金", depositButton());
        click(host.top(), R.id.tv_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yuyue_commit).performClick();
        host.waitFor(() -> host.top() instanceof PayAc);
        assertTrue(ShadowToast.showedToast("余额不足，请充值"));
        assertEquals(0, server.state.list("deposits").size());
        // A window far in the future makes the button read "预约"; once a deposit exists it reads
        // "已预约".
        window("2099-01-01 10:00:00", "2099-02-01 10:00:00");
        assertEquals("预约", depositButton());
        deposit(13);
        assertEquals("已预约", depositButton());
        // A window in the past makes the button read "已结束" even though a deposit exists.
        window("2020-01-01 10:00:00", "2020-02-01 10:00:00");
        assertEquals("已结束", depositButton());
    }

    /**
     * A bid placed with the default address: the amount buttons and the address id sent with the
     * bid.
     */
    @Test
    public void placeABidWithTheDefaultAddress() {
        signIn(12);
        address(12);
        deposit(12);
        JingjiaAc bid = biddingScreen();
        host.waitFor(() -> text(bid, R.id.receive_address).startsWith("配送至: 上海 上海市 黄浦区 南京路1号"));
        // +100, +100, −50, +50 change the amount by 200 in total.
        for (int id : new int[]{R.id.add_100, R.id.add_100, R.id.reduce_50, R.id.add_50}) {
            click(bid, id);
        }
        assertEquals("200", text(bid, R.id.jj_edit));
        click(bid, R.id.yu_yue);
        host.waitFor(() -> "出价成功".equals(toast()));
        assertEquals(200, last("bids").get("price").getAsInt());
        // The bid carries the id 9021 that address() gives the default address.
        assertEquals(9021, last("bids").get("receiverId").getAsInt());
    }

    /**
     * The bidding screen's own checks on the amount and the address, and then the server's refusal
     * of a bid that is not above the top bid.
     */
    @Test
    public void theBidsChecksAndTheServersAnswer() {
        signIn(12);
        only("addresses", 12);
        deposit(12);
        JingjiaAc bid = biddingScreen();
        host.waitFor(() -> text(bid, R.id.receive_address).equals("配送至:您未填写好收货地址,马上去填写"));
        EditText price = bid.findViewById(R.id.jj_edit);
        click(bid, R.id.yu_yue);
        // An empty amount shows a toast and nothing is sent.
        assertEquals("请出价...", toast());
        price.setText("205");
        click(bid, R.id.yu_yue);
        // 205 is not a multiple of 10.
        assertEquals("出价必须是10的倍数", toast());
        price.setText("210");
        click(bid, R.id.yu_yue);
        // 210 passes the amount checks, but there is no address yet.
        assertEquals("请选择收货地址", toast());
        // with an address: not above the top bid, the server says why
        host.closeAll();
        address(12);
        // A bid of 300 from another user becomes the top bid for show 4.
        add("bids", "{id:1,uid:13,fk_id:4,price:300}");
        JingjiaAc again = biddingScreen();
        host.waitFor(() -> text(again, R.id.receive_address).startsWith("配送至: 上海"));
        ((EditText) again.findViewById(R.id.jj_edit)).setText("300");
        click(again, R.id.yu_yue);
        // 300 is a multiple of 10 but not above 300, so the server refuses it and its message is
        // shown; the bid count stays at 1.
        host.waitFor(() -> "出价须是10的倍数且高于300元".equals(toast()));
        assertEquals(1, server.state.list("bids").size());
    }

    /**
     * "My reservations": the bidding and crowdfunding tabs, with their states, row clicks,
     * pull-to-refresh and paging.
     */
    @Test
    public void myReservationsListsPagingAndRowClicks() {
        signIn(12);
        deposit(12);
        // Counts user 12's seeded type "1" orders, so the loop below brings the total to exactly
        // 12.
        int reserved = 0;
        for (JsonElement e : server.state.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            reserved += o.get("uid").getAsInt() == 12 && "1".equals(o.get("type").getAsString()) ? 1 : 0;
        }
        // New ids start at 4000 + i, so they do not clash with the seeded ones; 12 rows fill one
        // page of 10 plus a second page of 2.
        for (int i = reserved; i < 12; i++) {
            add("orders", "{id:" + (4000 + i) + ",uid:12,fk_id:3,type:'1',state:9,total:'380',count:1,"
                    + "json:'[{\"id\":\"32\",\"number\":1,\"price\":\"380\"}]'}");
        }
        MyYuYueActivity mine = host.launch(MyYuYueActivity.class).top(MyYuYueActivity.class);
        RecyclerView bids = mine.findViewById(R.id.rv_my_jingjia_yuyue);
        // The bidding tab has the single row made by deposit(12).
        host.waitFor(() -> bids.getAdapter().getItemCount() == 1);
        assertEquals("竞价中", text(row(bids, 0), R.id.tv_my_yuyue_jingjia_status));
        // "2张" is the count of 2 that deposit() stores.
        assertEquals("2张", text(row(bids, 0), R.id.tv_my_yuyue_jingjia_count));
        click(row(bids, 0), R.id.ll_my_yuyue_jingjia_item);
        assertEquals("4", host.run(0).top(WebviewAc.class).getIntent().getStringExtra("id"));
        host.top().finish();
        host.run(0);
        // Each entry is a year for the window, the status it should show, and the toast a click
        // gives: 2099 is not started yet and 2020 is over.
        String[][] windows = {{"2099", "待竞价", "该竞价尚未开始"}, {"2020", "竞价结束", "该竞价已结束"}};
        for (String[] w : windows) {
            window(w[0] + "-01-01 10:00:00", w[0] + "-02-01 10:00:00");
            // A downward drag from 100 to 400 is a pull to refresh, which reloads the window that
            // was just changed.
            swipe(mine.findViewById(R.id.swip_my_jingjia_yuyue), 100, 400); // pull to refresh
            host.waitFor(() -> w[1].equals(text(row(bids, 0), R.id.tv_my_yuyue_jingjia_status)));
            click(row(bids, 0), R.id.ll_my_yuyue_jingjia_item);
            assertEquals(w[2], toast());
        }
        // An upward drag asks for page 2; it is empty, so the single row stays and the load-more
        // view is hidden.
        swipe(mine.findViewById(R.id.swip_my_jingjia_yuyue), 400, 100); // page 2 is empty: the row stays
        host.settle();
        // The load-more view is found two parents above the list.
        assertEquals(View.GONE, ((View) bids.getParent().getParent()).findViewById(R.id.ll_load_view).getVisibility());
        // crowdfunding: 10 a page, the next by pushing up at the end
        ((ViewGroup) mine.findViewById(R.id.ll_tab)).getChildAt(1).performClick();
        // run(100) gives the second tab time to attach its list.
        RecyclerView funds = host.run(100).top().findViewById(R.id.rv_my_zhongchou_yuyue);
        host.waitFor(() -> funds.getAdapter().getItemCount() == 10);
        // Scrolls to the tenth row, so the next upward drag happens at the end of the list.
        row(funds, 9);
        // a failed push is asked again by the next one; a push past the last page keeps the rows shown
        StandInServer.Handler page = server.handlers.remove("app_zhouchou_yuyue");
        swipe(mine.findViewById(R.id.swip_my_zhongchou_yuyue), 400, 100);
        host.waitFor(() -> "请求失败，请返回重试".equals(toast()));
        server.handlers.put("app_zhouchou_yuyue", page);
        swipe(mine.findViewById(R.id.swip_my_zhongchou_yuyue), 400, 100);
        // After the handler is back, the next push loads page 2 and the list holds 12 rows.
        host.waitFor(() -> funds.getAdapter().getItemCount() == 12);
        assertEquals("380元  2张\n", text(row(funds, 11), R.id.tv_yuyue_zhongchou_count)); // the seed's order 1003
        // A push past the last page keeps the 12 rows and hides the load-more view.
        swipe(mine.findViewById(R.id.swip_my_zhongchou_yuyue), 400, 100);
        host.settle();
        assertEquals(View.GONE, ((View) funds.getParent().getParent()).findViewById(R.id.ll_load_view).getVisibility());
        assertEquals("众筹中", text(row(funds, 0), R.id.tv_my_yuyue_zhongchou_status));
        assertEquals("380元  1张\n", text(row(funds, 0), R.id.tv_yuyue_zhongchou_count));
        click(row(funds, 0), R.id.ll_my_yuyue_zhongchou_item);
        // A row of a running crowdfunding opens its page with the ShowBean of show 3.
        assertEquals(3, ((ShowBean) host.run(0).top(ZhongChouAc.class).getIntent().getSerializableExtra("data")).getId());
        host.top().finish();
        host.run(0);
        // Each entry is a zcstatus written to show 3's crowdfunding row, the status it should
        // show, and the toast a click gives.
        String[][] states = {{"1", "待众筹", "该众筹尚未开始"}, {"4", "众筹成功", "该众筹已结束"}};
        for (String[] s : states) {
            State.find(server.state.list("crowdfundings"), "fk_id", "3").addProperty("zcstatus", Integer.parseInt(s[0]));
            swipe(mine.findViewById(R.id.swip_my_zhongchou_yuyue), 100, 400);
            host.waitFor(() -> s[1].equals(text(row(funds, 0), R.id.tv_my_yuyue_zhongchou_status)));
            click(row(funds, 0), R.id.ll_my_yuyue_zhongchou_item);
            assertEquals(s[2], toast());
        }
    }

    /**
     * Paying pending orders from the list's pay button and from the detail's pay button.
     */
    @Test
    public void payAPendingOrderFromTheListAndFromItsDetail() {
        signIn(12);
        address(12);
        // Pending orders of 1 and 2 seats at 180 each, with totals of 180 and 360.
        JsonObject first = pendingOrder("待付款订单一", 1);
        JsonObject second = pendingOrder("待付款订单二", 2);
        // the list's "立即付款"
        View row = rowWith(pendingOrders(), "待付款订单二");
        assertEquals("360元", text(row, R.id.tv_order_ticket_price));
        click(row, R.id.tv_order_pay);
        // The list's pay button opens a popup pay panel once its data has come.
        host.waitFor(() -> popup() != null);
        View pay = popup();
        assertEquals("360元", text(pay, R.id.money));
        click(pay, R.id.sure_pay);
        host.waitFor(() -> host.top() instanceof OrderDetailAc);
        assertEquals(View.GONE, host.top().findViewById(R.id.btn_pay).getVisibility());
        // The balance of 1000 less 360 leaves 640.
        assertEquals(640, user(12).get("yue").getAsInt());
        // second is the row object stored in the server's list, so it shows the server's change to
        // paid (6).
        assertEquals(6, second.get("state").getAsInt());
        assertEquals(2, area("13").get("selloutNumber").getAsInt());
        // the detail's pay button
        host.closeAll();
        // The list is opened again because closeAll ended the earlier one; tapping the row's
        // content opens its detail.
        click(rowWith(pendingOrders(), "待付款订单一"), R.id.ll_content);
        OrderDetailAc detail = host.run(0).top(OrderDetailAc.class);
        assertEquals(first.get("id").getAsString(), detail.getIntent().getStringExtra("id"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_pay).getVisibility());
        click(detail, R.id.btn_pay);
        // Waits for a popup other than the earlier panel, so the check cannot pass on the old one.
        host.waitFor(() -> popup() != pay);
        click(popup(), R.id.sure_pay);
        host.waitFor(() -> "余额支付成功".equals(toast()));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
        // 640 less the second order's 180 leaves 460.
        assertEquals(460, user(12).get("yue").getAsInt());
        assertEquals(6, first.get("state").getAsInt());
    }

    // ---- helpers ----

    Activity open(Class<? extends Activity> cls, String... extras) {
        // Extras come in key/value pairs; an odd count makes the last key read past the array and
        // throw.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // The intent is passed to host with the value -1 for its second argument, as in every call
        // in these tests.
        host.open(intent, -1);
        return host.top();
    }

    /** ChooseAreaAc for a ticket show as WebviewAc opens it, with its areas loaded. */
    ChooseAreaAc chooseAreas(String showId) {
        ChooseAreaAc choose = (ChooseAreaAc) open(ChooseAreaAc.class, "id", showId, "title", "演出", "come_type", "2");
        // Returns only once at least one area row has come from the server.
        host.waitFor(() -> ((ViewGroup) choose.findViewById(R.id.seat_area_layout)).getChildCount() > 0);
        return choose;
    }

    /** The order screen for the given number of seats in each area of the show. */
    OrderSubmitAc orderScreen(String showId, int... counts) {
        ChooseAreaAc choose = chooseAreas(showId);
        for (int i = 0; i < counts.length; i++) {
            for (int n = 0; n < counts[i]; n++) {
                // The layout is looked up again for each tap instead of being kept between taps.
                click(((ViewGroup) choose.findViewById(R.id.seat_area_layout)).getChildAt(i), R.id.add);
            }
        }
        click(choose, R.id.submit);
        // run(0) lets the order screen start before its type is checked.
        return host.run(0).top(OrderSubmitAc.class);
    }

    /** Submits the order and returns the pay panel that opens. */
    View payPanel(OrderSubmitAc submit) {
        // Remembers the popup shown before this submit, so the wait ends only when a different one
        // appears.
        View shown = popup();
        click(submit, R.id.submit);
        host.waitFor(() -> popup() != shown);
        return popup();
    }

    /**
     * The content view of the app's latest popup window, or null if none has been shown.
     */
    static View popup() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView();
    }

    /** Whether the order screen has its order info. */
    static boolean loaded(OrderSubmitAc submit) {
        // The order info field is set from the server's answer, so non-null means it has loaded.
        return ReflectionHelpers.getField(submit, "mSureOrderInfoBeanBaseBean") != null;
    }

    /** The deposit button's text once the deposit state has come, on a fresh bidding screen. */
    String depositButton() {
        // Closing every screen first makes the next screen new, so the text reflects the server's
        // current rows.
        host.closeAll();
        Activity details = bidding(JingjiaDetailsActivity.class);
        // The "base" field is set once the deposit state answer has come, and the button text
        // follows it.
        host.waitFor(() -> ReflectionHelpers.getField(details, "base") != null);
        return text(details, R.id.tv_submit);
    }

    /**
     * The bidding screen for show 4, opened without a page before it.
     */
    JingjiaAc biddingScreen() {
        return (JingjiaAc) bidding(JingjiaAc.class);
    }

    /** A bidding screen for show 4, with the extras the screen before gives. */
    Activity bidding(Class<? extends Activity> cls) {
        // The "data" extra is show 4's row from the server state, converted to ShowDetailBean with
        // Gson.
        host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), cls.getName()).putExtra("is_collect", "0")
                .putExtra("data", new Gson().fromJson(State.find(server.state.list("shows"), "id", "4"), ShowDetailBean.class)), -1);
        return host.top();
    }

    static void window(String start, String end) {
        // Edits show 4's bidding row in place; screens only see the new dates the next time they
        // load.
        JsonObject bidding = State.find(server.state.list("biddings"), "fk_id", "4");
        bidding.addProperty("start_time", start);
        bidding.addProperty("end_time", end);
    }

    static void add(String collection, String json) {
        // JsonParser.parseString reads leniently, so the unquoted keys and single-quoted strings
        // in the seed strings are accepted.
        server.state.list(collection).add(JsonParser.parseString(json));
    }

    /** Drops the user's rows of a collection another issue may seed. */
    static void only(String collection, int uid) {
        // The iterator's remove deletes rows while the list is walked; every row of the collection
        // must have a uid.
        for (Iterator<JsonElement> it = server.state.list(collection).iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("uid").getAsInt() == uid) {
                it.remove();
            }
        }
    }

    /** The user's one address, the default. */
    static void address(int uid) {
        only("addresses", uid);
        // Always id 9021 and marked default, which are the values the address and bid asserts
        // check.
        add("addresses", "{id:9021,uid:" + uid + ",uname:'张三',umobile:'13800138000',pid:'310000',cid:'310100',aid:'310101',"
                + "pname:'上海',cname:'上海市',aname:'黄浦区',uadd:'南京路1号',isdefault:'1'}");
    }

    /** Two seats' deposit for the bidding show 4. */
    static void deposit(int uid) {
        // The id is the current count + 1, so the first deposit has id 1.
        add("deposits", "{id:" + (server.state.list("deposits").size() + 1) + ",uid:" + uid
                + ",fk_id:4,count:2,price:'200',create_time:'2026-12-01 10:00:00'}");
    }

    /** A pending ticket order of user 12 for seats in show 1's C区 (180 each), as the order screen makes it. */
    static JsonObject pendingOrder(String title, int seats) {
        // The id is 3000 plus the current number of orders; the total is seats × 180, so 2 seats
        // gives '360'.
        add("orders", "{id:" + (3000 + server.state.list("orders").size()) + ",uid:12,fk_id:1,type:'2',state:1,total:'" + seats * 180
                + "',count:" + seats + ",title:'" + title + "',logo:'files/s1.jpg',create_time:'2026-12-01 12:00:00',receiverId:9021,"
                + "json:'[{\"id\":\"13\",\"number\":" + seats + ",\"price\":\"180\"}]'}");
        // Returns the row object that was just added to the state list.
        return last("orders");
    }

    /** The order list on its "to pay" tab, as the My tab's shortcut opens it, loaded. */
    RecyclerView pendingOrders() {
        host.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), OrderListAc.class.getName()).putExtra("index", 1), -1);
        RecyclerView rows = host.top(OrderListAc.class).findViewById(R.id.recyclerView);
        // Waits until the list has rows, then settles so that they are laid out.
        host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0).settle();
        return rows;
    }

    static JsonObject user(int id) {
        return State.find(server.state.list("users"), "id", String.valueOf(id));
    }

    static JsonObject area(String id) {
        return State.find(server.state.list("seatAreas"), "id", id);
    }

    static JsonObject last(String collection) {
        JsonArray rows = server.state.list(collection);
        // Throws when the collection is empty, because the index would be −1.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** The row at the position, scrolled to; null while it is not laid out. */
    View row(RecyclerView list, int position) {
        // Scrolls first, because a holder exists only for positions that are laid out.
        list.scrollToPosition(position);
        // run(20) lets the scroll lay out before the holder is looked up.
        host.run(20);
        // A position that is still not bound gives no holder, and the method returns null.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The order row with this title. */
    View rowWith(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row that is not laid out has text of null, which never equals the title.
            if (title.equals(text(row(list, i), R.id.tv_order_name))) {
                return row(list, i);
            }
        }
        // Fails the test if no row in the list shows the title.
        throw new AssertionError("no row shows " + title);
    }

    static void click(Object from, int id) {
        (from instanceof Activity ? ((Activity) from).getWindow().getDecorView() : (View) from).findViewById(id).performClick();
    }

    static String text(Object from, int id) {
        // A null root, such as an unbound row, gives null instead of throwing.
        View root = from instanceof Activity ? ((Activity) from).getWindow().getDecorView() : (View) from;
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger drag on the view from one height to another, in steps, as a user swipes. */
    static void swipe(View view, float fromY, float toY) {
        // The down event is at time t, moves follow every 16 ms, and the up event comes at t +
        // 200; x stays at 50.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        // Ten equal steps, so from 100 to 400 the moves pass 130, 160, and so on up to 400.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
