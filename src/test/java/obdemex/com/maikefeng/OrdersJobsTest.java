/*
 * Drives the order and delivery-address screens through the shared host against the test server's
 * state. Each test signs a user in, opens a screen, taps views or feeds touch events, and lets the
 * host settle so network answers and started screens are handled. It then checks the rows shown
 * and the server's records. The helpers at the end open the screens, fill forms, simulate swipes
 * and read rows; each row read scrolls the list and runs the looper first.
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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;


import obdemex.com.maikefeng.bean.ShowDetailBean;
import obdemex.com.maikefeng.my.AccountAc;
import obdemex.com.maikefeng.my.AddOrUpdateAddressAc;
import obdemex.com.maikefeng.my.AddreeMangeAc;
import obdemex.com.maikefeng.my.CityActivity;
import obdemex.com.maikefeng.my.CityChangeAc;
import obdemex.com.maikefeng.my.NowConvertAc;
import obdemex.com.maikefeng.my.OrderDetailAc;
import obdemex.com.maikefeng.my.OrderListAc;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: my orders in their states (J34, J36-J38) and delivery addresses (J39, J15). */
public class OrdersJobsTest extends AppCase {

    @Test
    public void myOrdersByTabWithPagingAndDetail() {
        OrderListAc list = orders(1);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals("星光乐队竞价专场 林一捡漏专场", titles(rv));
        // Expected item counts per tab index, for the first page of each tab.
        int[] counts = {10, 2, 2, 3, 2};
        // The tabs are visited from 4 down to 0, so the list ends on tab 0, the one the paging and
        // detail steps below rely on.
        for (int tab = 4; tab >= 0; tab--) {
            ((ViewGroup) list.findViewById(R.id.ll_tab)).getChildAt(tab).performClick();
            host.settle();
            assertEquals(counts[tab], rv.getAdapter().getItemCount());
        }
        pull(list, rv, false);
        // Pulling up past the end of tab 0's 10-row first page loads the next page, bringing the
        // total to 13.
        assertEquals(13, rv.getAdapter().getItemCount());
        assertEquals("订单失效", text(row(rv, 11), R.id.tv_order_statue));

        // an unpaid order's detail: its H5 page for this order and user, its price and the pay button
        row(rv, 0).findViewById(R.id.ll_content).performClick();
        // settle waits for the detail screen's own calls, because mTotalMoney and the pay button
        // depend on the order data.
        OrderDetailAc detail = host.settle().top(OrderDetailAc.class);
        assertEquals("http://www.shop.example/appH5/order_dt.html?uid=12&type=3&oid=1011&token=token-12-seed",
                shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("1000", ReflectionHelpers.getField(detail, "mTotalMoney"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_pay).getVisibility());
        detail.finish();
        // Finishing the detail lets follow() destroy it and resume the list, which reloads its
        // first page; that is why the count drops back from 13 to 10.
        host.settle().top(OrderListAc.class);
        // back on the list: its first page again, loaded anew
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("城市之声限时折扣专场", text(row(rv, 9), R.id.tv_order_name));
        row(rv, 2).findViewById(R.id.ll_content).performClick();
        detail = host.settle().top(OrderDetailAc.class);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl().contains("&oid=1009&"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
    }

    @Test
    public void confirmReceiptMovesAShippedOrderOn() {
        OrderListAc list = orders(0);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The pull loads the second page first, so every row of tab 0 is bound before row 2 is
        // read.
        pull(list, rv, false);
        assertEquals("查看物流 确认收货", text(row(rv, 2), R.id.tv_order_statue) + " " + text(row(rv, 2), R.id.tv_order_pay));
        // On a shipped order the pay button confirms receipt; on the server the order moves to
        // state 7.
        row(rv, 2).findViewById(R.id.tv_order_pay).performClick();
        host.settle();
        assertEquals(7, order(1009).get("state").getAsInt());
        // the list is read again from its first page, with the order's new state
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("待评价 去评价", text(row(rv, 2), R.id.tv_order_statue) + " " + text(row(rv, 2), R.id.tv_order_pay));

        // an order that is no longer shipped: the server refuses, and the screen shows its error view
        ((ViewGroup) list.findViewById(R.id.ll_tab)).getChildAt(3).performClick();
        host.settle();
        // The server record is changed directly, so the list still offers confirm receipt on an
        // order the server no longer treats as shipped.
        order(1006).addProperty("state", 7);
        row(rv, 0).findViewById(R.id.tv_order_pay).performClick();
        host.settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_load_view).getVisibility());
        assertEquals(list.getString(R.string.loading_error_click_request), text(list, R.id.tv_load_view));
    }

    @Test
    public void logisticsAndReviewPagesLoadTheirAddresses() {
        OrderListAc list = orders(3);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals("查看物流", text(row(rv, 0), R.id.tv_order_statue));
        row(rv, 0).findViewById(R.id.tv_order_statue).performClick();
        // run(100) is enough here because the web screen is started straight away; follow() picks
        // it up from the list's started intents.
        WebviewAc web = host.run(100).top(WebviewAc.class);
        assertEquals("http://www.showapp.example/appH5/logistics.html?id=1009&token=token-12-seed",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.finish();
        host.settle().top(OrderListAc.class);
        ((ViewGroup) list.findViewById(R.id.ll_tab)).getChildAt(4).performClick();
        host.settle();
        row(rv, 0).findViewById(R.id.tv_order_pay).performClick();
        web = host.run(100).top(WebviewAc.class);
        assertEquals("http://www.showapp.example/appH5/say.html?id=1007&uid=12&type=4&token=token-12-seed",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void swipeRemovesAnOrderFromTheListAfterConfirming() {
        OrderListAc list = orders(1);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The positive button carries the 取消 label, so the first pass leaves the order. The second
        // pass uses the negative button, which deletes it, and the toast and titles are checked
        // only after both.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            AlertDialog dialog = swipeDelete(rv, 0);
            assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(button).performClick();
            host.settle();
        }
        assertEquals("删除成功", toast());
        assertEquals("林一捡漏专场", titles(rv));
        // the server has removed it: a pull to refresh reloads the tab without it
        assertNull(order(1011));
        pull(list, rv, true);
        assertEquals("林一捡漏专场", titles(rv));
    }

    @Test
    public void addAnAddressFromTheAccountScreen() {
        signIn(12);
        host.launch(AccountAc.class).top(AccountAc.class).findViewById(R.id.tv_address_manage).performClick();
        AddreeMangeAc screen = host.settle().top(AddreeMangeAc.class);
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        assertEquals("测试用户\t13800138000", text(row(rv, 0), R.id.tv_user_name_tel));
        assertEquals("上海上海市黄浦区 南京东路1号", text(row(rv, 0), R.id.tv_address));
        assertEquals("默认地址 设为默认地址", defaults(rv));
        addAddress(screen, "赵六", "13600136000", "文三路100号");
        assertEquals("收货地址添加完成", toast());
        assertEquals("浙江杭州市西湖区 文三路100号", text(row(rv, 2), R.id.tv_address));
        assertEquals("默认地址 设为默认地址 设为默认地址", defaults(rv));
        JsonObject added = address(23);
        // isdefault 2 marks an address that is not the default; the region codes and names come
        // from the picker rows chosen in addAddress.
        assertEquals("[12, 赵六, 13600136000, 330000, 330100, 330106, 浙江, 杭州市, 西湖区, 2]", fields(added,
                "uid", "uname", "umobile", "pid", "cid", "aid", "pname", "cname", "aname", "isdefault"));
    }

    @Test
    public void editSetDefaultAndDeleteAddresses() {
        AddreeMangeAc screen = addresses(12);
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        row(rv, 1).findViewById(R.id.rl_content).performClick();
        // On the address screen opened on its own, tapping a row selects nothing and opens no
        // screen, so this screen stays at the top.
        assertEquals(screen, host.run(100).top());

        row(rv, 1).findViewById(R.id.iv_update).performClick();
        AddOrUpdateAddressAc form = host.run(100).top(AddOrUpdateAddressAc.class);
        assertEquals("王五 13700137000 北京北京市朝阳区 建国路8号", text(form, R.id.et_name) + " " + text(form, R.id.et_tel)
                + " " + text(form, R.id.tv_city) + " " + text(form, R.id.et_address));
        ((EditText) form.findViewById(R.id.et_address)).setText("建国路9号");
        form.findViewById(R.id.btn_save).performClick();
        host.settle().top(AddreeMangeAc.class);
        assertEquals("收货地址修改完成", toast());
        assertEquals("北京北京市朝阳区 建国路9号", text(row(rv, 1), R.id.tv_address));
        assertEquals("建国路9号", address(22).get("uadd").getAsString());

        row(rv, 1).findViewById(R.id.tv_set_defalut).performClick();
        host.settle();
        assertEquals("设为默认地址 默认地址", defaults(rv));
        // Setting row 1 as default flips both records: 21 becomes 2 (not default) and 22 becomes 1
        // (default).
        assertEquals("2 1", address(21).get("isdefault").getAsString() + " " + address(22).get("isdefault").getAsString());

        // A long click asks for confirmation; as with the swipe dialog, the negative button is the
        // one that deletes.
        row(rv, 0).findViewById(R.id.rl_content).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.settle();
        assertEquals("删除成功", toast());
        assertEquals("北京北京市朝阳区 建国路9号", text(row(rv, 0), R.id.tv_address));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertNull(address(21));
    }

    @Test
    public void pickAnAddressForABid() {
        signIn(12);
        ShowDetailBean show = new ShowDetailBean();
        show.id = 4;
        show.title = "星光乐队竞价专场";
        show.logo = "files/s4.jpg";
        show.end_time = "2030-12-31 22:00:00";
        // host.open is used instead of launch so the intent can carry the show bean and the
        // collect flag the bid screen reads. A request code of -1 means no result goes back.
        host.open(new Intent().setClassName("obdemex.com.maikefeng", JingjiaAc.class.getName())
                .putExtra("data", show).putExtra("is_collect", "0"), -1);
        JingjiaAc bid = host.settle().top(JingjiaAc.class);
        assertTrue(text(bid, R.id.receive_address).startsWith("配送至: 上海 上海市 黄浦区 南京东路1号"));
        bid.findViewById(R.id.receive_address).performClick();
        AddreeMangeAc screen = host.settle().top(AddreeMangeAc.class);
        // a finger held on a row asks to delete it, and lifting it does not pick the row
        View held = row(screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.rl_content);
        // The down and up events share the same down time t, and the up is stamped 800 ms later.
        long t = SystemClock.uptimeMillis();
        held.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Letting 800 ms pass on the looper before lifting makes the press a long press, which
        // opens the delete dialog.
        host.run(800);
        held.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 10, 10, 0));
        // The positive button dismisses the dialog without deleting, and the screen stays on top
        // because the lifted finger picked nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(screen, host.run(100).top());
        row(screen.findViewById(R.id.recyclerView), 1).findViewById(R.id.rl_content).performClick();
        // Tapping a row on the screen opened from the bid finishes it with a result. follow()
        // passes that result to the bid screen's onActivityResult, which shows the address and
        // keeps its id.
        host.settle().top(JingjiaAc.class);
        assertEquals("配送至: 北京 北京市 朝阳区 建国路8号\n              王五 13700137000", text(bid, R.id.receive_address));
        assertEquals("22", ReflectionHelpers.getField(bid, "mReceiverId"));
    }

    @Test
    public void myCityFromTheAddressHeaderIsKept() {
        AddreeMangeAc screen = addresses(12);
        // The header starts empty because user 12's city is not set on the server at the start.
        assertEquals("", text(screen, R.id.tv_addr));
        screen.findViewById(R.id.ll_addr).performClick();
        CityActivity city = host.run(100).top(CityActivity.class);
        // Province row 3 is then expanded; settle waits for its cities to load before a city row
        // is tapped.
        row(city.findViewById(R.id.rcv_pro), 3).performClick();
        host.settle();
        row(city.findViewById(R.id.rcv_city), 0).performClick();
        assertEquals("浙江 杭州市", text(city, R.id.tv_change_city));
        city.findViewById(R.id.tv_title_right).performClick();
        host.settle().top(AddreeMangeAc.class);
        assertEquals("杭州市", text(screen, R.id.tv_addr));
        assertEquals("修改成功", toast());
        assertEquals("杭州市", State.find(server.state.list("users"), "id", "12").get("userCity").getAsString());
        screen.finish();
        host.run(0);
        // A fresh address screen reads the city back from the server, showing the change was
        // stored and not just displayed.
        assertEquals("杭州市", text(addresses(12), R.id.tv_addr));
    }

    @Test
    public void orderRowsShowTheirStateAndButton() {
        OrderListAc list = orders(0);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        pull(list, rv, false);
        StringBuilder rows = new StringBuilder();
        // Each row is reduced to its state text, plus "/" and the button text when the pay button
        // is visible, plus "/paid" when the paid marker is visible. Only the first twelve rows are
        // read.
        for (int i = 0; i < 12; i++) {
            View row = row(rv, i);
            TextView pay = row.findViewById(R.id.tv_order_pay);
            rows.append(text(row, R.id.tv_order_statue)).append(pay.getVisibility() == View.VISIBLE ? "/" + pay.getText() : "")
                    .append(row.findViewById(R.id.tv_pay).getVisibility() == View.VISIBLE ? "/paid" : "").append(' ');
        }
        assertEquals("待付款/立即付款 待付款/立即付款 查看物流/确认收货 待配送/paid 待评价/去评价 查看物流/确认收货 待配送/paid "
                + "待评价/去评价 众筹中 已退款 已评价 订单失效 ", rows.toString());
        View first = row(rv, 0);
        assertEquals("1000元 1张 下单时间: 2026-12-03 10:00:00", text(first, R.id.tv_order_ticket_price) + " "
                + text(first, R.id.tv_order_ticket_num) + " " + text(first, R.id.tv_order_time));
    }

    @Test
    public void addressFormChecksItsFields() {
        AddreeMangeAc screen = addresses(12);
        screen.findViewById(R.id.btn_add).performClick();
        AddOrUpdateAddressAc form = host.run(100).top(AddOrUpdateAddressAc.class);
        // Each step is {name, tel, street, expected toast}. The ten-digit number fails the phone
        // check like an empty one, and a valid eleven-digit number moves the check on to the
        // region.
        String[][] steps = {{"", "", "", "收货人姓名不能为空"}, {"赵六", "", "", "请填写正确的手机号码"},
                {"赵六", "1360013600", "", "请填写正确的手机号码"}, {"赵六", "13600136000", "", "请点击选择收货地址"}};
        for (String[] step : steps) {
            type(form, step[0], step[1], step[2]);
            form.findViewById(R.id.btn_save).performClick();
            assertEquals(step[3], toast());
        }
        form.findViewById(R.id.tv_city).performClick();
        CityChangeAc change = host.run(100).top(CityChangeAc.class);
        row(change.findViewById(R.id.rcv_pro), 3).performClick();
        host.settle();
        row(change.findViewById(R.id.rcv_city), 0).performClick();
        host.settle();
        change.findViewById(R.id.tv_title_right).performClick();
        // Confirming the picker with only province and city chosen shows a toast and leaves the
        // picker open.
        assertEquals("请选择省市区的地址", toast());
        row(change.findViewById(R.id.rcv_area), 2).performClick();
        change.findViewById(R.id.tv_title_right).performClick();
        host.run(100).top(AddOrUpdateAddressAc.class);
        assertEquals("浙江 杭州市 西湖区", text(form, R.id.tv_city));
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写详细地址", toast());
        // The count stays at the two seeded records, so no failed step sent an address to the
        // server.
        assertEquals(2, server.state.list("addresses").size());
    }

    @Test
    public void firstAddressIsTheDefaultAndDeletingItPromotesAnother() {
        // User 13 starts with no addresses, so the screen shows its load view instead of rows.
        AddreeMangeAc screen = addresses(13);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_load_view).getVisibility());
        addAddress(screen, "李四", "13900139000", "文三路1号");
        addAddress(screen, "李四", "13900139000", "文三路2号");
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        // The first address added becomes the default even though neither form asked for it.
        assertEquals("默认地址 设为默认地址", defaults(rv));
        swipeDelete(rv, 0).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.settle();
        // After the default (row 0) is deleted, the remaining address 24 is promoted to default
        // (1).
        assertEquals("1", address(24).get("isdefault").getAsString());
        screen.finish();
        host.run(0);
        rv = addresses(13).findViewById(R.id.recyclerView);
        assertEquals("浙江杭州市西湖区 文三路2号", text(row(rv, 0), R.id.tv_address));
        assertEquals("默认地址", defaults(rv));
        // points goods read the default address too
        host.open(new Intent().setClassName("obdemex.com.maikefeng", NowConvertAc.class.getName()).putExtra("id", "18"), -1);
        // NowConvertAc, opened with goods id 18, shows the default address with spaces between
        // region parts and street.
        assertEquals("浙江 杭州市 西湖区 文三路2号", text(host.settle().top(NowConvertAc.class), R.id.tv_addres));
    }

    // ---- helpers ----

    /** Signed in as user 12, the order list opened from the My tab's 待付款 and turned to the tab at index. */
    OrderListAc orders(int index) {
        // The user is signed in before launch, so MainActivity and the screens it opens start as
        // that user.
        signIn(12);
        MainActivity main = host.launch(MainActivity.class).run(100).top(MainActivity.class);
        main.findViewById(R.id.rb_main_personal).performClick();
        host.run(100);
        // Tapping tv_wait_pay opens the order list; the caller then switches it to the wanted tab
        // and waits for that tab's load.
        main.findViewById(R.id.tv_wait_pay).performClick();
        OrderListAc list = host.settle().top(OrderListAc.class);
        ((ViewGroup) list.findViewById(R.id.ll_tab)).getChildAt(index).performClick();
        host.settle();
        return list;
    }

    /** Signed in as the user, the address list opened. */
    AddreeMangeAc addresses(int user) {
        signIn(user);
        host.launch(AddreeMangeAc.class);
        return host.settle().top(AddreeMangeAc.class);
    }

    /** Adds an address in 浙江 杭州市 西湖区 through the form and the region picker. */
    void addAddress(AddreeMangeAc screen, String name, String tel, String street) {
        screen.findViewById(R.id.btn_add).performClick();
        AddOrUpdateAddressAc form = host.run(100).top(AddOrUpdateAddressAc.class);
        type(form, name, tel, street);
        form.findViewById(R.id.tv_city).performClick();
        CityChangeAc change = host.run(100).top(CityChangeAc.class);
        // Province row 3, city row 0 and area row 2 give the 浙江 杭州市 西湖区 region. settle after each
        // of the first two waits for the next level to load from the server.
        row(change.findViewById(R.id.rcv_pro), 3).performClick();
        host.settle();
        row(change.findViewById(R.id.rcv_city), 0).performClick();
        host.settle();
        row(change.findViewById(R.id.rcv_area), 2).performClick();
        change.findViewById(R.id.tv_title_right).performClick();
        host.run(100).top(AddOrUpdateAddressAc.class).findViewById(R.id.btn_save).performClick();
        // Saving finishes the form; settle waits for the save call and the reload of the list, and
        // top() checks the list is in front again.
        host.settle().top(AddreeMangeAc.class);
    }

    static void type(Activity form, String name, String tel, String street) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_tel)).setText(tel);
        ((EditText) form.findViewById(R.id.et_address)).setText(street);
    }

    /** Swipes the row open and taps its "删除" menu; returns the confirmation dialog. */
    AlertDialog swipeDelete(RecyclerView rv, int i) {
        View row = row(rv, i);
        // The drag runs along the row's vertical middle, from 20 px inside the right edge to x =
        // 20, which opens the row's right-hand menu.
        int y = row.getTop() + row.getHeight() / 2;
        swipe(rv, rv.getWidth() - 20, y, 20, y);
        // 500 ms on the looper lets the menu finish opening before its item is tapped.
        host.run(500);
        ViewGroup menu = row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        // The first menu item is a layout whose first child holds the label, hence the two
        // getChildAt(0) calls.
        assertEquals("删除", ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除?", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /** Pulls the list's top down (refresh) or, scrolled to its end, its bottom up (load more). */
    void pull(Activity screen, RecyclerView rv, boolean down) {
        View swip = screen.findViewById(R.id.swip);
        // Scrolling to the first row (refresh) or the last row (load more) first puts the list at
        // the edge that the drag pulls.
        row(rv, down ? 0 : rv.getAdapter().getItemCount() - 1);
        // The drag covers 80% of the layout's height, from 10% to 90% for a pull down and the
        // reverse for a pull up. For a 1000 px layout that is y 100 to 900.
        float top = swip.getHeight() * 0.1f, bottom = swip.getHeight() * 0.9f;
        swipe(swip, 100, down ? top : bottom, 100, down ? bottom : top);
        host.settle();
    }

    /** A finger drag from (x0, y0) to (x1, y1) over the view. */
    static void swipe(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 20 ms apart in event time, place the finger at each tenth of the way.
            // Only the event timestamps advance; the looper's clock does not.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        // The up event is stamped 220 ms after down, 20 ms after the last move, at the end point.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The row at i, scrolled into view. */
    View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        // The run lets the list lay out after the scroll; without it
        // findViewHolderForAdapterPosition can return null for a row just scrolled in.
        host.run(100);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    String titles(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            s.append(i == 0 ? "" : " ").append(text(row(rv, i), R.id.tv_order_name));
        }
        return s.toString();
    }

    String defaults(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            s.append(i == 0 ? "" : " ").append(text(row(rv, i), R.id.tv_set_defalut));
        }
        return s.toString();
    }

    static String text(Object in, int id) {
        // A View or an Activity both work; any other type throws ClassCastException on the cast.
        View v = in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static JsonObject order(int id) {
        // Looks up the server's order record by id, matched as a string; the tests rely on null
        // for a removed order.
        return State.find(server.state.list("orders"), "id", String.valueOf(id));
    }

    static JsonObject address(int id) {
        return State.find(server.state.list("addresses"), "id", String.valueOf(id));
    }

    static String fields(JsonObject o, String... keys) {
        StringBuilder s = new StringBuilder("[");
        for (String k : keys) {
            // The builder starts with "[" (length 1), so only keys after the first get a ", "
            // separator; for two keys it reads "[a, b]". A missing key throws on get.
            s.append(s.length() > 1 ? ", " : "").append(o.get(k).getAsString());
        }
        return s.append("]").toString();
    }
}
