/*
 * Tests the parsing, networking and helper code beneath the screens against the test server and
 * the shared host. Each test calls the app's classes directly and only waits on the main looper
 * for network answers.
 */
package obdemex.com.maikefeng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import melrifen.com.library.RecyclerView.FSwipeRefreshLayout;

import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.bean.UserInfoBean;
import obdemex.com.maikefeng.http.ApiManager;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.NumFormatUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on below the screens. */
public class LowerLayersTest extends AppCase {

    @Test
    public void envelopeAndPayloadParsing() {
        // The list parser reads the array under data.result and maps each element to the given
        // bean type.
        List<ShowBean> shows = MessagePase.paserListObject(
                "{\"code\":\"200\",\"data\":{\"result\":[{\"id\":5,\"title\":\"演唱会\",\"zt_status\":3}]}}", ShowBean[].class);
        assertEquals(1, shows.size());
        assertEquals(5, shows.get(0).getId());
        assertEquals(3, shows.get(0).getZt_status());
        // data that is an array, or no data at all, gives an empty list
        assertTrue(MessagePase.paserListObject("{\"code\":\"200\",\"data\":[{\"id\":1}]}", ShowBean[].class).isEmpty());
        assertTrue(MessagePase.paserListObject("{\"code\":\"200\"}", ShowBean[].class).isEmpty());
        // a missing payload is no object; an empty answer is the failure envelope
        assertNull(MessagePase.paserObject("{\"code\":\"200\",\"msg\":\"\"}", UserInfoBean.class));
        // An empty body does not throw; it yields a BaseBean with code 0 and the fixed failure
        // message.
        BaseBean failed = MessagePase.paserObject("");
        assertEquals(0, failed.code);
        assertEquals("请求失败", failed.msg);
        // The code arrives as the string "99" and getCode returns it as the int 99.
        assertEquals(99, MessagePase.paserObject("{\"code\":\"99\",\"msg\":\"只能在一个手机登录\"}").getCode());
    }

    @Test
    public void answersGoToOkOrFailByCode() {
        final List<String> ok = new ArrayList<>();
        final List<String> fail = new ArrayList<>();
        MyHttpRequstListern listern = new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                ok.add(reponse);
            }

            @Override
            public void requestFail(String msg) {
                fail.add(msg);
            }
        };
        // sendCode takes the ok path, and the server also records a code for that number in its
        // smsCodes map.
        HttpUtil.getInstance().sendCode("13800138000", listern);
        host.waitFor(() -> ok.size() == 1);
        assertTrue(server.state.smsCodes.containsKey("13800138000"));
        // a path the server doesn't serve answers another code: its msg reaches requestFail
        HttpUtil.getInstance().userService(listern);
        host.waitFor(() -> fail.size() == 1);
        // The path name is used as the assertion message too, so a failure shows what requestFail
        // did receive.
        assertTrue(fail.get(0), fail.get(0).contains("app_about_we"));
    }

    @Test
    public void partsUsableOutsideTheScreens() throws Exception {
        // the several-part upload
        RequestBody picture = RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3});
        MultipartBody parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("imgPath", "a.png", picture).build();
        assertEquals("200", ApiManager.getApiService().baseFileRequest("app_getImgStr", parts).execute().body().get("code").getAsString());
        // two decimals where the decimal sign is a comma
        Locale locale = Locale.getDefault();
        // Under the German locale a formatter writes "2,50", and keepTwoDecimals must still return
        // 2.5. The finally block restores the default locale so later tests keep their own.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(2.5, NumFormatUtils.keepTwoDecimals("2.499"), 0);
        } finally {
            Locale.setDefault(locale);
        }
        // a refresh layout made in code
        new FSwipeRefreshLayout(RuntimeEnvironment.getApplication()).setRefreshOver();
    }
}
