/*
 * Drives the app's launch flow through the test host: start page, first-run guide pager, login,
 * the guest path into the main screen's four tabs, and the back-key exit. Each test launches a
 * screen, advances it with host.run and checks which activity host.top reports. The SpUtil
 * first-launch flag decides whether the guide appears, and two tests clear it with setNoFirst
 * before launching.
 */
package obdemex.com.maikefeng;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import obdemex.com.maikefeng.bdlam.fragment.BdlamFrg;
import obdemex.com.maikefeng.home.fragment.HomeFrg;
import obdemex.com.maikefeng.my.fragment.Myfrg;
import obdemex.com.maikefeng.show.fragment.ShowFrg;
import obdemex.com.maikefeng.util.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start: splash, guide, login, the main screen's tabs and leaving. */
public class StartTest extends AppCase {

    @Test
    public void firstLaunchShowsTheGuideThenLogin() {
        // After run(3100) the start page must have handed over to the guide, because the
        // first-launch flag is left as it is.
        host.launch(StartPageActivity.class).run(3100);
        WelcomeAc welcome = host.top(WelcomeAc.class);
        ViewPager pager = welcome.findViewById(R.id.viepage);
        assertEquals(5, pager.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            // Pages 0 to 3 must carry an image and page 4 none: i < 4 is true for the four picture
            // pages and false for the last.
            assertEquals(i < 4, ((ImageView) welcome.pageViews.get(i)).getDrawable() != null);
        }
        pager.setCurrentItem(4);
        host.run(0);
        host.top(LoginAc.class);
    }

    @Test
    public void laterLaunchWithoutUserGoesToLogin() {
        SpUtil.getIntance(RuntimeEnvironment.getApplication()).setNoFirst();
        host.launch(StartPageActivity.class).run(3100);
        host.top(LoginAc.class);
    }

    @Test
    public void guestBrowsesTheFourTabs() {
        SpUtil.getIntance(RuntimeEnvironment.getApplication()).setNoFirst();
        host.launch(StartPageActivity.class).run(3100);
        host.top(LoginAc.class).findViewById(R.id.tv_look).performClick();
        MainActivity main = host.run(100).top(MainActivity.class);
        // The two arrays are parallel: clicking the tab at index i must show the fragment class at
        // index i in fg_main.
        int[] tabs = {R.id.rb_main_home, R.id.rb_main_show, R.id.rb_main_bdlem, R.id.rb_main_personal};
        Class<?>[] fragments = {HomeFrg.class, ShowFrg.class, BdlamFrg.class, Myfrg.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            host.run(100);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fg_main);
            assertTrue(fragments[i].isInstance(shown));
            assertTrue(shown.isVisible());
        }
    }

    @Test
    public void backTwiceLeavesTheMainScreen() {
        MainActivity main = host.launch(MainActivity.class).run(100).top(MainActivity.class);
        back(main);
        assertTrue(toast().startsWith("再按一次退出"));
        assertEquals(main, host.top());
        // The first back press only shows the toast. After the 2100 ms wait, the next press counts
        // as a first press again and main stays, and only the quick third press finishes it.
        host.run(2100);
        back(main);
        assertEquals(main, host.run(0).top());
        back(main);
        host.run(0);
        assertNull(host.top());
    }

    static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
