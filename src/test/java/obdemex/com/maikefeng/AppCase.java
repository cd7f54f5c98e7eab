package obdemex.com.maikefeng;

import android.os.Looper;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonObject;

import java.util.Set;

import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.util.SpUtil;
import server.StandInServer;
import server.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs in the test JVM from its seed, the app's base URL points
 * at it, and each case starts from a fresh install (the app's singletons are cleared).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    static {
        // The host is Android's VM: Retrofit then answers on the main thread, as on a phone
        System.setProperty("java.vm.name", "Dalvik");
    }

    static StandInServer server;
    protected Host host;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("app.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        } else {
            server.reset();
        }
        for (String[] field : new String[][]{{"obdemex.com.maikefeng.util.SpUtil", "spUtil"},
                {"obdemex.com.maikefeng.util.SpUtil", "bean"}, {"melrifen.com.library.savedata.FSPUtil", "fspUtil"},
                {"melrifen.com.library.savedata.FSPUtil", "sp"}, {"melrifen.com.library.tool.FToastUtil", "appContext"},
                {"obdemex.com.maikefeng.util.ActUtil", "actUtil"}, {"obdemex.com.maikefeng.control.WatchedImp", "mWatchedImp"},
                {"obdemex.com.maikefeng.manage.LocationCityManage", "sLocationCityManage"},
                {"obdemex.com.maikefeng.util.PromptUtils", "progressDialog"},
                {"obdemex.com.maikefeng.dialog.DialogFactory", "dialogFactory"}}) {
            ReflectionHelpers.setStaticField(Class.forName(field[0]), field[1], null);
        }
        // ButterKnife's click debouncing is re-enabled by a post that a closed screen never runs
        ReflectionHelpers.setStaticField(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        host = new Host();
    }

    @After
    public void closeScreens() {
        host.closeAll();
    }

    /**
     * Stores a seed user as signed in, as the login screen does with app_login's answer (its data and
     * token), and marks the guide as seen.
     */
    protected static void signIn(int id) {
        JsonObject user = State.find(server.state.list("users"), "id", String.valueOf(id));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "token", "phone", "loginName", "score", "isphone"}) {
            data.add(key, user.get(key));
        }
        data.add("userName", user.get("name"));
        SpUtil sp = SpUtil.getIntance(RuntimeEnvironment.getApplication());
        sp.setNoFirst();
        sp.saveToken(user.get("token").getAsString());
        sp.saveUserInfo(data.toString());
    }

    /** Whether the app's watcher list still holds this screen. */
    protected static boolean watching(Object screen) {
        return ((Set<?>) ReflectionHelpers.getField(WatchedImp.getInstance(), "mWatchers")).contains(screen);
    }

    /** The text of the latest toast, or null. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }
}
