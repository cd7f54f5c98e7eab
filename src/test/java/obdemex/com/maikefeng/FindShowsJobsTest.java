/*
 * Robolectric tests that drive the show-finding screens end to end, from the home banner through
 * the show list, cities, search, details, collecting, star pages, calendar, scanning, sharing and
 * info pages. They talk to a local test server through the inherited `server` field, and several
 * tests edit its JSON `state` directly to set up or check collections and titles. Each test opens
 * screens through the inherited `host`, taps views, then polls with `host.waitFor` until lists or
 * toasts match. The helpers at the end read private fields by reflection (`listData`, `showFrg`,
 * `mPage`) rather than parsing rows on screen.
 */
package obdemex.com.maikefeng;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import cn.sharesdk.framework.Platform;
import obdemex.com.maikefeng.bean.AttentionBean;
import obdemex.com.maikefeng.bean.CalendarShowBean;
import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.bean.TeamDetailBean;
import obdemex.com.maikefeng.home.BannerWebViewActivity;
import obdemex.com.maikefeng.home.CityListActivity;
import obdemex.com.maikefeng.home.ScanActivity;
import obdemex.com.maikefeng.home.ShowSearchAc;
import obdemex.com.maikefeng.home.ShowSearchListAc;
import obdemex.com.maikefeng.my.AttentionAc;
import obdemex.com.maikefeng.my.IntegralAc;
import obdemex.com.maikefeng.show.fragment.ShowFrg;
import server.StandInServer;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** Finding shows (issue 5): home, show list, city, search, details, collecting, stars, calendar, scan, share, info. */
public class FindShowsJobsTest extends AppCase {
    /**
     * Base address that every expected web page URL below is built from; assertions compare exact
     * strings, so a changed path or query order fails them.
     */
    static final String H5 = "http://www.showapp.example/appH5/";

    @Test
    public void homeBannerTurnsOpensItsPagesAndShortcutsGoWhereTheCodeSends() {
        MainActivity main = main();
        ViewPager pager = banner(main);
        // The pager's adapter is filled asynchronously from the server's banner reply, so the test
        // waits for exactly four pages before counting the page dots.
        host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        ViewGroup dots = main.findViewById(R.id.ll_page_dot);
        assertEquals(4, dots.getChildCount());
        // Advancing 5100 ms lets the banner's automatic turn move it one page, from 0 to 1, and
        // the dot at index 1 then carries the red image.
        host.run(5100);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.mipmap.dot_red, icon(dots.getChildAt(1), R.id.image_view));
        // page 0: a show on sale; 1: crowdfunding (asked first); 2: bidding; 3: a web page
        clickPage(pager, 0);
        assertEquals(H5 + "ticket_details.html?id=1", loaded(page()));
        back();
        clickPage(pager, 1);
        host.waitFor(() -> host.top() instanceof ZhongChouAc);
        // The crowdfunding screen receives the banner's show as a serialized `ShowBean` under
        // "data"; id 3 is the crowdfunding entry of the server data.
        assertEquals(3, ((ShowBean) host.top().getIntent().getSerializableExtra("data")).getId());
        back();
        clickPage(pager, 2);
        WebviewAc bid = page();
        assertEquals(H5 + "bidding.html", loaded(bid));
        assertEquals(View.VISIBLE, shows(bid, R.id.btn_submit));
        back();
        clickPage(pager, 3);
        WebView web = host.top(BannerWebViewActivity.class).findViewById(R.id.wv_banner_webview);
        assertEquals(H5 + "summer.html", shadowOf(web).getLastLoadedUrl());
        back();
        // the shortcuts: show tab filters 1, 2, 5, 4, 6, 7; the calendar; the daily sign-in
        int[] buttons = {R.id.ll_home_funtion1, R.id.ll_home_funtion2, R.id.ll_home_funtion5, R.id.ll_home_funtion6,
                R.id.ll_home_funtion7, R.id.ll_home_funtion8, R.id.ll_home_funtion3, R.id.ll_home_funtion4};
        // The first six entries of `buttons` pair by index with these filter positions; indices 6
        // and 7 have no filter and are checked against the calendar and sign-in screens instead.
        int[] filters = {1, 2, 5, 4, 6, 7};
        ShowFrg shows = getField(main, "showFrg");
        // The home tab is tapped on every pass because the previous shortcut left the show tab or
        // another screen in front.
        for (int i = 0; i < buttons.length; i++) {
            tap(main, R.id.rb_main_home);
            tap(main, buttons[i]);
            if (i < filters.length) {
                assertTrue(shows.isVisible() && filter(main, filters[i]).isSelected());
            } else {
                // Index 6 is `ll_home_funtion3`, which opens the calendar; index 7,
                // `ll_home_funtion4`, opens `IntegralAc`; each is finished so the next pass starts
                // from the main screen.
                assertTrue((i == 6 ? CalendarShowAc.class : IntegralAc.class).isInstance(host.top()));
                host.top().finish();
            }
        }
    }

    @Test
    public void showListFiltersPullsAndPushesForTheNextPage() {
        MainActivity main = main();
        ShowFrg frg = showTab(main);
        // Expected show ids for filter positions 0 to 7; position 0 is unfiltered and shows the
        // first page of ten (ids 1 to 10).
        List<List<Integer>> expected = of(range(1, 10), of(1, 3, 4, 8, 11, 13, 14), of(2, 9, 12, 15),
                of(5, 6, 7, 10, 16), of(3, 11), of(4, 13), of(5, 12), of(6, 14));
        // Counting down leaves filter 0 selected last, so the paging steps below start from the
        // unfiltered list; the click goes to the label's parent because that is the view holding
        // the listener.
        for (int i = 7; i >= 0; i--) {
            ((View) filter(main, i).getParent()).performClick();
            // Copied into a local so the value can be captured in the lambda that `lists` polls.
            int tab = i;
            lists(frg, expected.get(tab));
        }
        // pushing at the list's end loads page 2; pulling reloads page 1 with the server's changes
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Scrolling to position 9, the tenth and last row of page one, puts the list at its end so
        // an upward drag counts as a push for more.
        list.scrollToPosition(9);
        host.run(200);
        drag(main.findViewById(R.id.swip), -400);
        // Page two appends ids 11 to 16 to the first ten, giving 1 to 16 in order.
        lists(frg, range(1, 16));
        list.scrollToPosition(0);
        host.run(200);
        // Changes show 2's title on the server only, so the new title can appear only if the pull
        // really fetches page one again.
        State.find(server.state.list("shows"), "id", "2").addProperty("title", "城市之声音乐节(加场)");
        drag(main.findViewById(R.id.swip), 400);
        // After the refresh the list is cut back to ten rows; row 1 holds show 2, whose name cell
        // must show the edited title.
        lists(frg, range(1, 10)).run(200);
        assertEquals("城市之声音乐节(加场)", text(row(list, 1), R.id.tv_show_name));
    }

    @Test
    public void cityFallsBackWithoutAFixThenTheChosenCityReachesHomeAndShows() {
        // Location permission is granted up front so the app asks for a fix instead of being
        // refused.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = main();
        ShowFrg frg = showTab(main);
        // AMap answers "no fix" after a while in real time: the app's fallback city, 上海
        long end = System.currentTimeMillis() + 60000;
        while (!"上海".equals(text(main, R.id.tv_city)) && System.currentTimeMillis() < end) {
            host.run(100);
            SystemClock.sleep(200);
        }
        assertEquals("上海", text(main, R.id.tv_show_city));
        // Ids of the shows the server has for the fallback city.
        lists(frg, of(1, 3, 4, 6, 9, 12));
        RecyclerView list = cityList(main);
        assertEquals("上海", text(row(list, 0), R.id.tv_name));
        RecyclerView hot = row(list, 1).findViewById(R.id.rv_city_list_hot);
        // The hot-city grid sits inside row 1 of the city list, under the located-city row 0.
        assertEquals(6, hot.getAdapter().getItemCount());
        // every city sorted by pinyin, a letter heading each letter's first city
        assertEquals("北京", text(row(list, 2), R.id.tv_name));
        assertEquals("b", text(row(list, 2), R.id.tv_city_list_letter));
        // the index bar: 定 热 b c g h m n s; touching "s" brings 上海 (position 8) into view
        View bar = host.top().findViewById(R.id.qib_index_bar);
        long t = SystemClock.uptimeMillis();
        // The index bar holds nine entries; y = height × 8.5 / 9 is the middle of the ninth cell,
        // "s", so the touch lands on it rather than on a boundary.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 8.5f / 9, 0));
        host.run(200);
        assertEquals("上海", text(row(list, 8), R.id.tv_name));
        // Child 1 of the hot grid is the second hot city; choosing it must update the show tab's
        // city, its list, and the home screen's city label.
        hot.getChildAt(1).performClick();
        host.run(100);
        assertEquals("北京", text(main, R.id.tv_show_city));
        lists(frg, of(2, 10, 13));
        assertEquals("北京", text(main, R.id.tv_city));
    }

    @Test
    public void searchByKeywordKeepsTheHistory() {
        MainActivity main = main();
        tap(main, R.id.tv_search_bg);
        ShowSearchAc search = host.settle().top(ShowSearchAc.class);
        // the server's hot words as labels; a label fills the search box
        ViewGroup hot = search.findViewById(R.id.labels);
        assertEquals(of("星光乐队", "林一", "音乐节", "众筹"), texts(hot));
        // Child 1 of the label group is the second hot word.
        hot.getChildAt(1).performClick();
        assertEquals("林一", text(search, R.id.et_show_search));
        ((TextView) search.findViewById(R.id.et_show_search)).setText("");
        // An empty box is refused by the search screen with a toast and no request.
        tap(search, R.id.btn_search);
        assertEquals("请输入关键字", toast());
        ((TextView) search.findViewById(R.id.et_show_search)).setText("星光");
        tap(search, R.id.btn_search);
        // A non-empty keyword opens the result list, which searches with the same word.
        ShowSearchListAc results = host.run(100).top(ShowSearchListAc.class);
        lists(results, of(1, 4, 8, 11, 14));
        // the list screen's own checks: an empty keyword, a keyword without shows
        TextView box = results.findViewById(R.id.et_show_search);
        // A lone space counts as empty on the results screen, which uses its own toast text,
        // different from the search screen's.
        box.setText(" ");
        tap(results, R.id.btn_search);
        assertEquals("请输入关键词", toast());
        // 11 titles hold "乐": pushing at the end loads the 11th; a new keyword starts again from page 1
        box.setText("乐");
        tap(results, R.id.btn_search);
        // Ten of the eleven matching shows arrive as page one; the push below adds id 15 as page
        // two.
        lists(results, of(1, 2, 4, 7, 8, 9, 10, 11, 12, 14));
        ((RecyclerView) results.findViewById(R.id.recyclerView)).scrollToPosition(9);
        host.run(200);
        drag(results.findViewById(R.id.swip), -400);
        lists(results, of(1, 2, 4, 7, 8, 9, 10, 11, 12, 14, 15));
        // A new keyword replaces the list with its own page one and does not append to the
        // previous results.
        box.setText("林一");
        tap(results, R.id.btn_search);
        lists(results, of(3, 6, 10, 13));
        box.setText("没有的演出");
        tap(results, R.id.btn_search);
        toasted("暂无数据");
        // With no results, the load view is shown in place of the list.
        assertEquals(View.VISIBLE, shows(results, R.id.ll_load_view));
        tap(results, R.id.iv_show_search_list_back);
        host.run(100).top(ShowSearchAc.class);
        ViewGroup history = search.findViewById(R.id.ll_hostory);
        // History is newest first, each keyword once; the keywords typed on the results screen are
        // recorded as well.
        assertEquals(of("没有的演出", "林一", "乐", "星光"), texts(history));
        history.getChildAt(1).performClick();
        assertEquals("林一", text(search, R.id.et_show_search));
        // cleared history stays cleared when the screen is opened again (one blank row, as before a first search)
        tap(search, R.id.tv_clear_hostory);
        tap(search, R.id.iv_show_search_back);
        tap(main, R.id.tv_search_bg);
        // After clearing, the history group holds a single empty row, the same as before any
        // search.
        assertEquals(of(""), texts(host.settle().top(ShowSearchAc.class).findViewById(R.id.ll_hostory)));
    }

    /**
     * Reads each child's text in order; every child must be a `TextView`, or the cast throws.
     */
    static List<String> texts(ViewGroup group) {
        return IntStream.range(0, group.getChildCount())
                .mapToObj(i -> ((TextView) group.getChildAt(i)).getText().toString()).collect(Collectors.toList());
    }

    @Test
    public void showDetailsLoadThePageChosenByTheShowsState() {
        MainActivity main = main();
        showTab(main);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // rows 0..9 are shows 1..10: zt_status 1, 2, 5, 6, 8 sell tickets (8 keeps the app's name as title)
        for (int row : new int[]{0, 1, 4, 5, 6, 9}) {
            clickRow(list, row);
            WebviewAc page = page();
            assertEquals(H5 + "ticket_details.html?id=" + (row + 1), loaded(page));
            // Row 6's show keeps the app name as the page title, while the other sale pages use
            // the fixed details title.
            assertEquals(row == 6 ? page.getString(R.string.app_name) : "演唱会详情", text(page, R.id.tv_web_title));
            assertEquals(View.VISIBLE, shows(page, R.id.buy_layout));
            assertEquals(View.GONE, shows(page, R.id.btn_submit));
            back();
        }
        // 4 bids, 3 crowdfunds
        clickRow(list, 3);
        WebviewAc bid = page();
        assertEquals(H5 + "bidding.html", loaded(bid));
        assertEquals("竞价规则", text(bid, R.id.tv_web_title));
        assertEquals(View.VISIBLE, shows(bid, R.id.btn_submit));
        back();
        clickRow(list, 2);
        assertEquals("林一众筹演唱会", ((ShowBean) host.top(ZhongChouAc.class).getIntent().getSerializableExtra("data")).getTitle());
    }

    @Test
    public void collectAndUncollectAShowAsASignedInUser() {
        // a guest is sent to log in
        int rows = server.state.list("collections").size();
        showTab(main());
        RecyclerView list = host.top().findViewById(R.id.recyclerView);
        tap(row(list, 0), R.id.iv_show_collection);
        // A guest's tap on the heart sends the user to the login screen with a toast and makes no
        // server change.
        host.waitFor(() -> host.top() instanceof LoginAc);
        assertEquals("只能在一个手机登录", toast());
        assertEquals(rows, server.state.list("collections").size());
        host.closeAll();
        signIn(12);
        // Removes any existing collection of show 1 by user 12, so the first tap below must
        // produce "collected".
        uncollect(1, 1);
        MainActivity main = main();
        showTab(main);
        list = main.findViewById(R.id.recyclerView);
        tap(row(list, 0), R.id.iv_show_collection);
        toasted("收藏成功").run(100);
        assertTrue(collected(1, 1));
        assertEquals(R.mipmap.icon_collection1_true, icon(row(list, 0), R.id.iv_show_collection));
        // the details page shows the collected state and takes it back
        clickRow(list, 0);
        WebviewAc page = page();
        // The details page starts from the collected state carried over from the list.
        assertEquals(R.mipmap.icon_collection1_true, icon(page, R.id.iv_web_colltion));
        tap(page, R.id.iv_web_colltion);
        toasted("取消收藏成功");
        assertFalse(collected(1, 1));
        assertEquals(R.mipmap.icon_collection1, icon(page, R.id.iv_web_colltion));
        tap(page, R.id.iv_web_colltion);
        toasted("收藏成功");
        // next time the server gives the state back
        host.closeAll();
        // A new main screen re-reads the list, and the server now reports show 1 as collected
        // ("1").
        assertEquals("1", shown(showTab(main()), 0).getIs_collection());
    }

    @Test
    public void aStarsPageListsItsShowsAndIsFollowed() {
        signIn(12);
        // Clears any follow of team 3 so the page starts unfollowed.
        uncollect(2, 3);
        TeamDetailAc team = openTeamFromShow1();
        assertEquals("星光乐队", text(row(team), R.id.tv_team_name));
        assertEquals("关注TA", text(row(team), R.id.tv_team_detail_folow));
        // The star page's shows are read from its parsed `TeamDetailBean`, not from the rows.
        assertEquals(of(1, 4, 8, 11, 14), ((TeamDetailBean) getField(team, "teamDetailBean")).getData().getResult().stream()
                .map(ShowBean::getId).collect(Collectors.toList()));
        tap(row(team), R.id.tv_team_detail_folow);
        toasted("关注成功").run(100);
        assertTrue(collected(2, 3));
        assertEquals("已关注", text(row(team), R.id.tv_team_detail_folow));
        // a show of the star opens its page
        clickRow(team.findViewById(R.id.recyclerView), 2);
        assertEquals(H5 + "bidding.html", loaded(page()));
        host.closeAll();
        // the followed star as 我的关注 lists it opens with the followed mark
        AttentionAc atten = host.launch(AttentionAc.class).settle().top(AttentionAc.class);
        List<AttentionBean> followed = getField(atten, "listData");
        int i = 0;
        // Finds the followed entry for team 3 by its `fk_id`; if the entry is missing, the index
        // runs past the list and the test fails with an exception.
        while (!"3".equals(String.valueOf(followed.get(i).getFk_id()))) {
            i++;
        }
        clickRow(atten.findViewById(R.id.recyclerView), i);
        WebviewAc star = host.top(WebviewAc.class);
        // Only the prefix is checked, because the star address carries the team and user id and
        // may have more parameters after them.
        assertTrue(loaded(star).startsWith(H5 + "star.html?teamId=3&uid=12"));
        assertEquals(R.mipmap.icon_collection1_true, icon(star, R.id.iv_web_colltion));
        // its heart takes the follow back and gives it again
        tap(star, R.id.iv_web_colltion);
        toasted("取消收藏成功");
        assertFalse(collected(2, 3));
        tap(star, R.id.iv_web_colltion);
        toasted("收藏成功");
        host.closeAll();
        // next time the server tells the star's page it is followed
        TeamDetailAc again = openTeamFromShow1();
        // Reopening after the heart re-followed the star shows the followed label straight from
        // the server.
        assertEquals("已关注", text(row(again), R.id.tv_team_detail_folow));
        tap(row(again), R.id.tv_team_detail_folow);
        toasted("取消关注成功");
        assertFalse(collected(2, 3));
    }

    @Test
    public void calendarMarksTheMonthsShowDaysAndListsADaysShows() {
        signIn(12);
        tap(main(), R.id.ll_home_funtion3);
        CalendarShowAc cal = host.run(100).top(CalendarShowAc.class);
        // `marks` is null until the first month's answer arrives.
        host.waitFor(() -> marks(cal) != null);
        Calendar now = Calendar.getInstance();
        // Months from now to the target, e.g. three years before it and month index 2 (March)
        // gives 3 × 12 + 5 − 2 = 39 forward steps; a negative count steps backward by `cut`.
        int steps = (2027 - now.get(Calendar.YEAR)) * 12 + Calendar.JUNE - now.get(Calendar.MONTH);
        for (int i = 0; i < Math.abs(steps); i++) {
            month(cal, steps > 0 ? R.id.add : R.id.cut);
        }
        assertEquals("2027年6月演出", text(cal, R.id.time_show));
        assertEquals(of(1, 15, 20, 28), marks(cal));
        // The list for the whole month is polled until its ids match, since it loads separately
        // from the day marks.
        host.waitFor(() -> calendarIds(cal).equals(of("1", "5", "6", "10", "12", "16")));
        // a later month has no today: every day is ahead
        assertEquals(cal.getResources().getColor(R.color.calder_font_color), ((TextView) day(cal, "1").findViewById(R.id.tv_day)).getCurrentTextColor());
        assertEquals(View.VISIBLE, shows(day(cal, "15"), R.id.tv_is_show));
        // Day 15 has shows and shows the marker; day 16 has none and keeps it invisible, not gone,
        // so the cell keeps its layout.
        assertEquals(View.INVISIBLE, shows(day(cal, "16"), R.id.tv_is_show));
        // a day's shows, then the next month and back
        tap(day(cal, "15"), R.id.tv_day);
        host.waitFor(() -> calendarIds(cal).equals(of("5", "12")));
        // the heart of show 12's row (the list's header comes first) collects the show, a second tap removes it
        RecyclerView list = cal.findViewById(R.id.recyclerView);
        // Row 0 of the day's list is its header, so show 12, the second show, is at row 2.
        tap(row(list, 2), R.id.iv_show_collection);
        toasted("收藏成功");
        assertTrue(collected(1, 12));
        assertEquals(R.mipmap.icon_collection1_true, icon(row(list, 2), R.id.iv_show_collection));
        tap(row(list, 2), R.id.iv_show_collection);
        toasted("取消收藏成功");
        assertFalse(collected(1, 12));
        // more of the list, then the next month starts again from its first page
        List<Integer> june = marks(cal);
        // Each poll drags up again until the screen's `mPage` passes 1, then waits until the
        // adapter's marks list is a new object.
        host.waitFor(() -> {
            drag(cal.findViewById(R.id.swip), -400);
            return (int) getField(cal, "mPage") > 1;
        }).waitFor(() -> marks(cal) != june);
        month(cal, R.id.add);
        assertEquals("2027年7月演出", text(cal, R.id.time_show));
        // The next month's marks replace the old ones, and its list starts again from page one
        // with four shows.
        assertEquals(of(1, 10, 20), marks(cal));
        host.waitFor(() -> calendarIds(cal).equals(of("2", "7", "8", "14"))).run(100);
        // Rows 1 to 3 (after the header) are recycled views that earlier showed sold-out shows;
        // the price must be visible again for these shows.
        for (int i = 1; i <= 3; i++) { // shows 2, 7 and 8 have seats left, in rows that showed sold-out ones
            assertEquals(View.VISIBLE, shows(row(list, i), R.id.tv_show_price));
        }
        month(cal, R.id.cut);
        // Going back a month reloads its six shows.
        host.waitFor(() -> calendarIds(cal).size() == 6);
    }

    @Test
    public void scanningAShowsCodeOpensTheShowOtherCodesAreRefused() {
        grant(Manifest.permission.CAMERA);
        MainActivity main = main();
        tap(main, R.id.iv_erweima);
        host.top(ScanActivity.class);
        // The scan screen hands the capture to the camera app; the last external intent must be
        // the image-capture action.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, host.external.get(host.external.size() - 1).getAction());
        // The photo comes back in the result's "data" extra as a Bitmap, the way a camera
        // thumbnail arrives.
        host.answer(Activity.RESULT_OK, new Intent().putExtra("data", qr("{\"id\":\"5\",\"type\":\"1\"}")));
        assertEquals(H5 + "ticket_details.html?id=5", loaded(page()));
        back();
        // a code that isn't the app's, a picture without a code, the camera given up, a type-2 code: home stays
        Object[] answers = {qr("https://example.com/ticket"), "请扫描麦客疯的二维码", qr("https://example.com/show?id=7&type=vip"),
                "请扫描麦客疯的二维码", blank(), "未识别到二维码", null, null,
                qr("{\"id\":\"3\",\"type\":\"2\"}"), null};
        // Steps by two through the pairs; the toast record is reset after opening the scanner, so
        // `toast()` sees only what this scan produced.
        for (int i = 0; i < answers.length; i += 2) {
            tap(main, R.id.iv_erweima);
            host.top(ScanActivity.class);
            ShadowToast.reset();
            host.answer(answers[i] == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                    answers[i] == null ? null : new Intent().putExtra("data", (Bitmap) answers[i])).run(500);
            // Every refused or cancelled scan must leave the main screen on top.
            assertEquals(main, host.top());
            assertEquals(answers[i + 1], toast());
        }
        // a crowdfunding show's code opens its crowdfunding page
        tap(main, R.id.iv_erweima);
        // A type-1 code for show 3, the crowdfunding show, opens the crowdfunding screen rather
        // than a details page.
        host.answer(Activity.RESULT_OK, new Intent().putExtra("data", qr("{\"id\":\"3\",\"type\":\"1\"}")));
        host.waitFor(() -> host.top() instanceof ZhongChouAc);
    }

    @Test
    public void sharingAShowOrABannerPageGoesThroughTheSharePanel() {
        signIn(12);
        MainActivity main = main();
        showTab(main);
        clickRow(main.findViewById(R.id.recyclerView), 0);
        share(page(), R.id.iv_web_share, R.id.ll_share_to_wx_friend);
        assertEquals("Wechat", Platform.lastSharer.getName());
        // The share sends the show's title and the share address taken from the server's show
        // data, read from private fields of the last shared parameters.
        assertEquals("星光乐队2027巡回演唱会-上海站", getField(Platform.lastShared, "title"));
        assertEquals(H5 + "xz.html", getField(Platform.lastShared, "url"));
        back();
        // the banner's web page shares its own link with the user's id, here to QQ
        tap(main, R.id.rb_main_home);
        clickPage(banner(main), 3);
        share(host.top(BannerWebViewActivity.class), R.id.iv_banner_web_share, R.id.ll_share_to_qq);
        assertEquals("QQ", Platform.lastSharer.getName());
        // The banner page's QQ share uses `titleUrl`, and user 12's id is appended as `uid`.
        assertEquals(H5 + "summer_share.html?uid=12", getField(Platform.lastShared, "titleUrl"));
    }

    @Test
    public void discoveryButtonsOpenTheShowTabFiltersAndTheLivePage() {
        MainActivity main = main();
        ShowFrg frg = getField(main, "showFrg");
        int[] buttons = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4};
        // Only the first three discovery buttons select a filter; button 4 opens the live page
        // checked after the loop.
        int[] filters = {6, 4, 5};
        List<List<Integer>> expected = of(of(5, 12), of(3, 11), of(4, 13));
        for (int i = 0; i < buttons.length; i++) {
            tap(main, R.id.rb_main_bdlem);
            tap(main, buttons[i]);
            int n = i;
            if (n < 3) {
                lists(frg, expected.get(n));
                assertTrue(frg.isVisible() && filter(main, filters[i]).isSelected());
            }
        }
        WebviewAc live = host.run(100).top(WebviewAc.class);
        assertEquals(H5 + "live_list.html", loaded(live));
        assertEquals("Live现场", text(live, R.id.tv_web_title));
        // The live page hides the right-hand actions and the buy bar.
        assertEquals(View.GONE, shows(live, R.id.ll_web_right));
        assertEquals(View.GONE, shows(live, R.id.buy_layout));
    }

    @Test
    public void infoPagesLoadTheirAddresses() {
        // The register screen needs no sign-in, so the agreement is checked before `signIn(12)`;
        // the points rules need a signed-in user.
        tap(host.launch(RegisterAc.class).run(100).top(), R.id.tv_look_service);
        info("用户协议", "agreement.html");
        signIn(12);
        tap(host.launch(IntegralAc.class).run(100).top(), R.id.tv_title_right);
        info("积分规则", "integral.html");
    }

    @Test
    public void showListErrorsAndEmptyResultsAreShown() {
        showTab(main());
        host.closeAll(); // a closed main screen's show tab hears no more of the city chosen below
        MainActivity main = main();
        // Removing the show-list handler makes the server answer with an error; `finally` puts it
        // back even if the toast never comes, so later steps and tests still have the handler.
        StandInServer.Handler shows = server.handlers.remove("app_pwvocalConcert");
        try {
            tap(main, R.id.rb_main_show);
            toasted("没有这个接口: app_pwvocalConcert");
        } finally {
            server.handlers.put("app_pwvocalConcert", shows);
        }
        ShowFrg frg = getField(main, "showFrg");
        assertEquals(View.VISIBLE, shows(main, R.id.ll_load_view));
        assertEquals(main.getString(R.string.loading_error_click_request), text(main, R.id.tv_load_view));
        // Tapping the error view asks again, now with the handler restored.
        tap(main, R.id.tv_load_view);
        host.waitFor(() -> ids(frg).size() == 10);
        assertEquals(View.GONE, shows(main, R.id.ll_load_view));
        // the city list left before its answers land, then a city without shows: 绵阳 (m, after b c g h)
        main.findViewById(R.id.tv_show_city).performClick();
        host.run(0).top(CityListActivity.class).finish();
        host.settle();
        RecyclerView cities = cityList(main);
        // Cities sort by pinyin letter; with headings b, c, g, h before m, the city at row 6 is
        // the first m city.
        assertEquals("绵阳", text(row(cities, 6), R.id.tv_name));
        tap(row(cities, 6), R.id.tv_name);
        // The chosen city has no shows, so the list empties and the no-data text is shown.
        host.waitFor(() -> ids(frg).isEmpty());
        assertEquals(View.VISIBLE, shows(main, R.id.ll_load_view));
        assertEquals(main.getString(R.string.error_view_no_data), text(main, R.id.tv_load_view));
    }

    // ---- helpers ----

    MainActivity main() {
        // Clears the static record of the last share, so share assertions see only what the
        // current test sent.
        Platform.lastShared = null;
        return host.launch(MainActivity.class).run(100).top(MainActivity.class);
    }

    ShowFrg showTab(MainActivity main) {
        tap(main, R.id.rb_main_show);
        ShowFrg frg = getField(main, "showFrg");
        // The first page of the unfiltered list holds ten shows; waiting for ten ensures the rows
        // exist before callers use them.
        host.waitFor(() -> ids(frg).size() == 10).run(100);
        return frg;
    }

    RecyclerView cityList(MainActivity main) {
        tap(main, R.id.tv_show_city);
        RecyclerView list = host.run(100).top(CityListActivity.class).findViewById(R.id.rv_city_list);
        // Ten adapter items means the city reply has landed and the list is fully built.
        host.waitFor(() -> list.getAdapter().getItemCount() == 10).run(200);
        return list;
    }

    /** The details page that came to the front, once it loaded its address. */
    WebviewAc page() {
        // Polls until the front screen is a `WebviewAc` with a loaded address, since `loaded`
        // gives null for any other screen or before the first load.
        return host.waitFor(() -> loaded(host.top()) != null).top(WebviewAc.class);
    }

    static String loaded(Activity a) {
        // Gives the last URL the page's WebView was asked to load, or null when `a` is not a
        // `WebviewAc`.
        return a instanceof WebviewAc ? shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl() : null;
    }

    void back() {
        // Finishes only the front screen; `host.run(100)` then lets the screen below resume.
        host.top().finish();
        host.run(100);
    }

    void info(String title, String page) {
        WebviewAc info = host.run(100).top(WebviewAc.class);
        assertEquals(title, text(info, R.id.tv_web_title));
        assertEquals(H5 + page, loaded(info));
        host.closeAll();
    }

    TeamDetailAc openTeamFromShow1() {
        // Opens show 1's details page directly, with the same extras a list tap sends, and -1 as
        // the request code.
        host.open(new Intent().setClassName("obdemex.com.maikefeng", WebviewAc.class.getName()).putExtra("type", "showDetail")
                .putExtra("title", "1").putExtra("id", "1").putExtra("is_collect", "0"), -1);
        // the show page's link to its star
        WebView web = page().findViewById(R.id.webview);
        // Calls the page's WebViewClient as if the page had followed a link to its star, which the
        // app turns into the star screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, H5 + "star.html?teamId=3");
        TeamDetailAc team = host.run(100).top(TeamDetailAc.class);
        // The star screen's adapter is set only after its reply arrives.
        host.waitFor(() -> ((RecyclerView) team.findViewById(R.id.recyclerView)).getAdapter() != null).run(100);
        return team;
    }

    void share(Activity screen, int button, int platform) {
        tap(screen, button);
        // The share panel is a DialogFragment found by the tag it was shown with; after a platform
        // is tapped it must be dismissed and removed.
        DialogFragment panel = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("");
        assertTrue(panel.getDialog().isShowing());
        tap(panel.getDialog().getWindow().getDecorView(), platform);
        assertFalse(panel.isAdded());
    }

    static List<Integer> marks(CalendarShowAc cal) {
        // The day numbers with shows, read from the date adapter's private list; null until the
        // first reply.
        return getField(getField(cal, "mDateAdapter"), "mHasShowDateList");
    }

    /** Goes to the next or previous month and waits for its answer. */
    void month(CalendarShowAc cal, int button) {
        // Keeps the current list object so the wait can detect by reference that the adapter
        // received a new list; an answer that left the same object in place would never end the
        // wait.
        Object before = marks(cal);
        tap(cal, button);
        host.waitFor(() -> marks(cal) != before);
    }

    static View day(CalendarShowAc cal, String day) {
        // Searches only the currently attached day cells by their text, so the day must be on
        // screen; otherwise it throws.
        for (int i = 0; i < cal.rcv.getChildCount(); i++) {
            if (day.equals(text(cal.rcv.getChildAt(i), R.id.tv_day))) {
                return cal.rcv.getChildAt(i);
            }
        }
        throw new AssertionError("no day " + day);
    }

    static List<String> calendarIds(CalendarShowAc cal) {
        // Copies `mGroupData` before streaming, so the ids come from a snapshot even if the screen
        // replaces its contents while the test polls.
        return new ArrayList<>(cal.mGroupData).stream().map(CalendarShowBean.Result::getId).collect(Collectors.toList());
    }

    /** A photo of a printed QR code (error correction level H, as printed codes use). */
    static Bitmap qr(String text) {
        try {
            // Encodes at 240 × 240 with the highest error correction; the matrix is then painted
            // one pixel at a time onto a white bitmap, black for set modules.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                    Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H));
            Bitmap b = blank();
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return b;
        } catch (Exception e) {
            // Encoding errors are rethrown unchecked so callers can build the answers array
            // inline.
            throw new RuntimeException(e);
        }
    }

    static Bitmap blank() {
        // A 240 × 240 all-white ARGB image, used both as the canvas for `qr` and as a photo with
        // no code in it.
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        return b;
    }

    /** Whether user 12 collects show (type 1) / follows team (type 2) id, on the server. */
    static boolean collected(int type, int id) {
        // Reads the server's collection rows directly; a match needs user 12, the given type and
        // the given id.
        return server.state.list("collections").asList().stream().anyMatch(e -> mine(e, type, id));
    }

    static void uncollect(int type, int id) {
        // Removes all of user 12's matching rows, so a duplicate row cannot leave the item
        // collected.
        server.state.list("collections").asList().removeIf(e -> mine(e, type, id));
    }

    static boolean mine(JsonElement e, int type, int id) {
        // The three fields are read as ints, so a row missing any of them makes this throw.
        return e.getAsJsonObject().get("uid").getAsInt() == 12 && e.getAsJsonObject().get("type").getAsInt() == type
                && e.getAsJsonObject().get("fk_id").getAsInt() == id;
    }

    static View find(Object in, int id) {
        // Lets one helper search either an activity's views or a single row view.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
    }

    static int icon(Object in, int id) {
        // Gives the resource id that the ImageView's drawable was created from, so icons are
        // compared by resource, not by pixels.
        return shadowOf(((ImageView) find(in, id)).getDrawable()).getCreatedFromResId();
    }

    static String text(Object in, int id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    static View filter(MainActivity main, int i) {
        // Child i of the filter bar, narrowed to its label view, whose selected state marks the
        // active filter.
        return ((ViewGroup) main.findViewById(R.id.title_content)).getChildAt(i).findViewById(R.id.type_name);
    }

    @SafeVarargs
    static <T> List<T> of(T... items) {
        return Arrays.asList(items);
    }

    static List<Integer> range(int from, int to) {
        // Inclusive at both ends: `range(1, 10)` gives ten ids, 1 to 10.
        return IntStream.rangeClosed(from, to).boxed().collect(Collectors.toList());
    }

    Host lists(Object screen, List<Integer> shows) {
        // Polls until the screen's `listData` ids equal `shows` in the same order, and returns the
        // host so callers can chain a further run.
        return host.waitFor(() -> ids(screen).equals(shows));
    }

    static List<Integer> ids(Object screen) {
        // Works for any screen or fragment with a `listData` field of `ShowBean`; the copy gives a
        // stable snapshot for the stream.
        return new ArrayList<ShowBean>(getField(screen, "listData")).stream().map(ShowBean::getId).collect(Collectors.toList());
    }

    static ShowBean shown(ShowFrg frg, int i) {
        // Takes item i straight from the fragment's data, not from a bound row.
        return (ShowBean) ((List<?>) getField(frg, "listData")).get(i);
    }

    View row(RecyclerView list, int i) {
        // Scrolls first and runs the looper so the row is laid out; the holder is looked up by
        // adapter position, so header rows count.
        list.scrollToPosition(i);
        host.run(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    View row(TeamDetailAc team) {
        // Row 0 of the star page is its header with the name and follow button.
        return row((RecyclerView) team.findViewById(R.id.recyclerView), 0);
    }

    void clickRow(RecyclerView list, int i) {
        // Rows open their page through the `ll_content` view, not the row root.
        tap(row(list, i), R.id.ll_content);
    }

    static void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    Host toasted(String text) {
        // Waits for this exact text to be the latest toast, then returns the host for chaining.
        return host.waitFor(() -> text.equals(toast()));
    }

    static int shows(Object in, int id) {
        return find(in, id).getVisibility();
    }

    void tap(Object in, int id) {
        // Each tap is followed by 100 ms of looper time so handlers and posted work run before the
        // next check.
        find(in, id).performClick();
        host.run(100);
    }

    static ViewPager banner(MainActivity main) {
        // The banner view keeps its ViewPager as child 0.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.cvBanner)).getChildAt(0);
    }

    void clickPage(ViewPager pager, int i) {
        // Jumps to page i without animation, then clicks the child whose private layout `position`
        // is i, since child order need not match page order.
        pager.setCurrentItem(i, false);
        host.run(100);
        for (int c = 0; c < pager.getChildCount(); c++) {
            if ((int) getField(pager.getChildAt(c).getLayoutParams(), "position") == i) {
                pager.getChildAt(c).performClick();
            }
        }
        host.run(100);
    }

    /** A finger drag down (dy > 0) or up on the view. */
    void drag(View v, float dy) {
        // One gesture of twelve events from the view's center: down at step 0, moves at 1 to 10,
        // up at 11.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The offset is `dy × min(i, 10) / 10`, e.g. with dy = −400 step 5 is 200 px above the
            // center; the up event at step 11 stays at the full −400.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, v.getWidth() / 2f, y + dy * Math.min(i, 10) / 10, 0));
        }
        host.run(100);
    }
}
