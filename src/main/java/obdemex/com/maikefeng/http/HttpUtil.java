/*
 * Wraps one shared Retrofit client for the app's backend. Each public call method builds a
 * Retrofit Call from ApiService and passes it to sendRequest, which runs it asynchronously and
 * reports the result to a MyHttpRequstListern. Before sending, the static OkHttp builder rewrites
 * every outgoing request as a form-encoded POST that carries its original body, and then logs it.
 * sendRequest and the RxJava image upload both use requestOk and requestFail, which read the JSON
 * code field: "200" or "99" counts as success, and any other code becomes a failure message. When
 * a listener is given, each outcome calls requestOk or requestFail and then over; only sendCode
 * calls start first.
 */
package obdemex.com.maikefeng.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;

import melrifen.com.library.tool.FLogUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All network state lives in static fields, so every instance, including the one from getInstance,
 * shares the same client and Retrofit object.
 */
public class HttpUtil {

    /**
     * Holds the instance that getInstance creates on its first call and returns on every later
     * call.
     */
    static HttpUtil httpUtil;
    // Request bodies carry passwords and tokens, so only request lines are logged
    static HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
    /**
     * Log tag used for both the OkHttp log lines and the response traces.
     */
    static final String TAG = HttpUtil.class.getSimpleName();
    /**
     * The app.baseUrl system property overrides the fallback address. Retrofit requires a base URL
     * that ends in "/", because relative endpoint paths are resolved against it.
     */
    public final static String baseUrl = System.getProperty("app.baseUrl", "http://www.app-api.example/");
    /**
     * This code is treated as a success, the same as "200", by requestOk and requestFail.
     */
    public final static String request_error = "99";
    public final static String request_ok = "200";
    /**
     * JSON keys that requestOk and requestFail read from every response body.
     */
    public final static String request_code = "code";
    public final static String request_msg = "msg";

    /**
     * Forwards each OkHttp log line to FLogUtil with a fixed prefix. The level is read once when
     * the class loads, so changing the level field later does not affect this interceptor.
     */
    static HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            FLogUtil.d(TAG, "OkHttpMessage====>" + message);
        }
    }).setLevel(level);

    /**
     * Creates the instance on first use and returns the same one afterwards.
     */
    public static HttpUtil getInstance() {
        if (httpUtil == null) {
            httpUtil = new HttpUtil();
        }
        return httpUtil;
    }

    // Every request is re-sent as a form-encoded POST with its body as it is
    private static OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                // Runs before the logging interceptor, so the logger sees the rewritten request
                // and not the one Retrofit built. The builder also sets 10-second connect, write
                // and read timeouts.
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    // Reads the body that Retrofit built so its text can be moved into a new body.
                    Request request = chain.request();
                    Request.Builder requestBuilder = request.newBuilder();
                    // Forces the method to POST with a form-urlencoded UTF-8 content type,
                    // whatever method or media type the request had. A request without a body is
                    // sent with an empty form body, because bodyToString returns "" for null.
                    request = requestBuilder
                            .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                                    bodyToString(request.body())))
                            .build();
                    // Hands the rewritten request to the next interceptor, which is the logger,
                    // and then on to the network.
                    return chain.proceed(request);
                }
            })
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .writeTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .addInterceptor(httpLoggingInterceptor);


    /**
     * Static fields are initialized in textual order. This field must stay below okHttpClient and
     * httpLoggingInterceptor, because it calls okHttpClient.build() and the builder has to exist
     * by then. Converter factories are consulted in the order they are added, and the RxJava
     * adapter lets ApiService methods return Observables.
     */
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(okHttpClient.build())
            .build();

    /**
     * Turns a request body into its UTF-8 text by writing it into an okio Buffer. A null body
     * gives "". An IOException gives the literal text "did not work", which the interceptor then
     * sends as the body.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            // The alias refers to the same body object; no duplicate is made.
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            // Reading the buffer drains it, so the returned text is the whole body exactly once.
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Parses the response text and returns true when the code field is "200" or "99". Android's
     * JSONObject.getString coerces a numeric code, so {"code":200} also matches. Text that is not
     * valid JSON, or that has no code field, throws JSONException, which is caught and gives
     * false.
     */
    boolean requestOk(String msg) {
        try {
            JSONObject js = new JSONObject(msg);
            return request_ok.equals(js.getString(HttpUtil.request_code)) || request_error.equals(js.getString(HttpUtil.request_code));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Gives the text to show when requestOk said no. If the code is neither "200" nor "99", the
     * server's msg is returned; for example, {"code":"401","msg":"expired"} yields "expired". A
     * success code, a parse error or a missing msg all yield the generic failure text.
     */
    String requestFail(String msg) {
        try {
            JSONObject js = new JSONObject(msg);
            if (!request_ok.equals(js.getString(HttpUtil.request_code)) && !request_error.equals(js.getString(HttpUtil.request_code))) {
                return js.getString(HttpUtil.request_msg);
            } else {
                return "请求失败";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "请求失败";
    }

    /**
     * Enqueues the call, so it runs off the calling thread. On Android, Retrofit delivers these
     * callbacks on the main thread, so listener code may update views. A null listener still sends
     * the request; only the logging happens.
     */
    public void sendRequest(Call<JsonObject> call, final MyHttpRequstListern listern) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                // isSuccessful means an HTTP 2xx status. Any other status goes to the else branch,
                // even when the server sent a JSON error body.
                if (response != null && response.isSuccessful()) {
                    // The Gson JsonObject is serialized back to a string, because the listener and
                    // the code checks work on text.
                    String msg = response.body().toString();
                    if (listern != null) {
                        // The success test depends on the code field inside the body, not on the
                        // HTTP status. A 200 response whose code is, say, "500" is reported as a
                        // failure.
                        if (requestOk(msg)) {
                            listern.requestOk(msg);
                        } else {
                            listern.requestFail(requestFail(msg));
                        }
                        // over is called after requestOk or requestFail has run, so listeners can
                        // rely on it to end loading state.
                        listern.over();
                    }
                } else {
                    // HTTP-level failures get a fixed server-failure message, and the error body
                    // is not read.
                    if (listern != null) {
                        listern.requestFail("服务器请求失败");
                        listern.over();
                    }
                    FLogUtil.d(TAG, "==onResponse====失败==>>>");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached when there is no usable response, for example from a connection error, a
                // timeout or a failure to convert the body. The listener gets a fixed
                // network-error message, and the cause is only logged.
                FLogUtil.d(TAG, "==onFailure======>>>" + t.getMessage());
                if (listern != null) {
                    listern.requestFail("网络请求异常,请稍后再试");
                    listern.over();
                }
            }
        });
    }

    //1,发送验证码
    public void sendCode(String tel, final MyHttpRequstListern listern) {
        // sendCode is the only call method here that invokes start. For the others, the caller has
        // to show its own loading state before the call.
        if (listern != null) {
            listern.start();
        }
        // Each call method creates a new ApiService proxy from the shared Retrofit object, so all
        // of them share one client, interceptor chain and set of converters.
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.sendCode(tel);
        sendRequest(call, listern);
    }

    //注册
    public void regist(String tel, String code, String pwd, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.regist(tel, code, pwd);
        sendRequest(call, listern);
    }

    //登录
    public void login(String tel, String pwd, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.login(tel, pwd);
        sendRequest(call, listern);
    }

    /**
     * 重置密码
     *
     * @param tel     手机号
     * @param newPwd  新密码
     * @param code    验证码
     * @param listern 回调
     */
    public void update(String tel, String newPwd, String code, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.updatePwd(tel, newPwd, code);
        sendRequest(call, listern);
    }

    //8,客服电话
    public void userService(final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        // Sends the fixed argument "6"; no caller value is passed.
        Call<JsonObject> call = apiService.userService("6");
        sendRequest(call, listern);
    }

    //1,推荐艺人，turus红血榜
    public void getRecommStart(String token, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getRecommStart(token);
        sendRequest(call, listern);
    }

    //2,搜索艺人
    public void searchRecommStart(String token, String key, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.searchTeamStar(token, key);
        sendRequest(call, listern);
    }

    //2,点单艺人
    public void orderStartTeam(String token, String uid, String ids, String type, String teamName, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.orderStarIteam(token, uid, ids, type, teamName);
        sendRequest(call, listern);
    }

    //3，banner
    public void getBanner(String token, String type, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getBanner(token, type);
        sendRequest(call, listern);
    }

    //4，秀的列表
    public void getShowList(String token, String uid, int page, String type, String zt_status, String city, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getShowList(token, uid, page, type, zt_status, city);
        sendRequest(call, listern);
    }

    //4，搜索秀的列表
    public void getShowListSearch(String token, String uid, int page, String title, String zt_status, String city, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getShowListSearch(token, uid, page, title, zt_status, city);
        sendRequest(call, listern);
    }

    //4，秀的列表
    public void getShowListForCalender(String token, int page, String date, String zt_status, String city, String uid, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getShowListForCalender(token, page, date, zt_status, city, uid);
        sendRequest(call, listern);
    }

    //5，获取显示页面时间列表
    public void getCalendarShow(Map<String, Object> map, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getCalendarShows(map);
        sendRequest(call, listern);
    }

    //6，获取城市地址,省，市，区
    public void getPovinceCityArea(String token, String level, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getPovinceCityArea(token, level);
        sendRequest(call, listern);
    }

    //7，获取热门城市
    public void getHotCity(String token, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getHotCity(token);
        sendRequest(call, listern);
    }

    //8，获取地址列表
    public void getAddressList(String token, String uid, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getAddessList(token, uid);
        sendRequest(call, listern);
    }


    //9,发布，更新地址
    public void addOrUpdateAddr(String token, String uid, String addrId, String username, String province, String city, String region, String address, String mobile, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.addOrUpdateAddr(token, uid, addrId, username, province, city, region, address, mobile);
        sendRequest(call, listern);
    }

    //10，设置默认地址
    public void setDefaultAdd(String token, String uid, String id, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.setDefaluAdd(token, uid, id);
        sendRequest(call, listern);
    }


    //11，删除地址
    public void delDefaultAdd(String token, String uid, String id, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.delOrUpdateAddr(token, uid, id);
        sendRequest(call, listern);
    }

    //12，收藏秀,车队
    public void colltionOrAttention(String token, String uid, String id, String type, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        // The arguments are passed as id then uid, while this method takes uid before id. Keep
        // that swap in mind when matching them to ApiService.collection.
        Call<JsonObject> call = apiService.collection(token, id, uid, type);
        sendRequest(call, listern);
    }

    //13，获取热门搜索
    public void hotSearch(String token, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.hotSearch(token);
        sendRequest(call, listern);
    }


    //15,调起微信支付
    public void getPayInfo(String token, String orderId, final MyHttpRequstListern listern) {
        // Only token and orderId reach the request, through getWxPayInfo.
        ApiService apiService = retrofit.create(ApiService.class);
        ApiService.PayBody body = new ApiService.PayBody(token, orderId);
        HashMap<String, String> content = new HashMap<String, String>();
        content.put("token", token);
        content.put("orderId", orderId);
        Call<JsonObject> call = apiService.getWxPayInfo(token, orderId);
        sendRequest(call, listern);
    }

    //16，收藏列表，关注列表 车队，艺人，车队秀，个人秀 车队
    public void getAttenionList(String token, final MyHttpRequstListern listern, String type, String uid, int page) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getCollectAndAttenList(token, type, uid, page);
        sendRequest(call, listern);
    }

    //17，我的订单列表
    public void getOrderList(String token, final MyHttpRequstListern listern, String uid, String type, int pageNum) {
        ApiService apiService = retrofit.create(ApiService.class);
        // Builds the parameter map through HasMapRuest with a fixed page size of 10, so only the
        // page number varies between calls.
        Call<JsonObject> call = apiService.getOrderList(HasMapRuest.getOrderList(token, uid, type, pageNum, 10));
        sendRequest(call, listern);
    }

    //17.0,我的预约--竞价列表
    public void getMyYuYueJngJiaData(String token, String uid, String page, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getMyYuYueJngJiaData(token, uid, page);
        sendRequest(call, listern);
    }

    //17.1,我的预约--众筹列表
    public void getMyYuYueZhongChouData(String token, String uid, String page, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getMyYuYueZhongChouData(token, uid, page);
        sendRequest(call, listern);
    }

    //18,删除订单
    public void deleteOrder(String token, final MyHttpRequstListern listern, int orderId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.deleteOrder(token, orderId);
        sendRequest(call, listern);
    }

    //18,确认订单
    public void sureOrder(String token, final MyHttpRequstListern listern, String uid, int orderId) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.sureOrder(token, uid, orderId);
        sendRequest(call, listern);
    }


    //19,获取订单详情
    public void getOrderDetail(String token, final MyHttpRequstListern listern, String orderId, String type) {
        ApiService apiService = retrofit.create(ApiService.class);
        // The parameter map comes from HasMapRuest.getOrderDetial, not from separate arguments.
        Call<JsonObject> call = apiService.getOrderDetial(HasMapRuest.getOrderDetial(token, orderId, type));
        sendRequest(call, listern);
    }

    //19,获取订单座位详情
    public void getSeatArea(String token, String id, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getSeatAreas(token, id);
        sendRequest(call, listern);
    }

    //19,获取订单详情
    public void getOrderDetail1(String token, final MyHttpRequstListern listern, String orderId, String type) {
        ApiService apiService = retrofit.create(ApiService.class);
        // Sends the same parameter map as getOrderDetail, but through the generic baseRequest,
        // which is given the endpoint name as a string.
        Call<JsonObject> call = apiService.baseRequest("app_user_order_details", HasMapRuest.getOrderDetial(token, orderId, type));
        sendRequest(call, listern);
    }


    //20,秀详情,总的
    public void showDetail(String token, final MyHttpRequstListern listern, String type, String showId, String uid) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.showDetail(token, showId, type, uid);
        sendRequest(call, listern);
    }

    //21,个人资讯,车队资讯,艺人资讯,车队,艺人资讯
    public void getInfoList(String token, final MyHttpRequstListern listern, String type, String uid, int page) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getInfoList(token, type, uid, page);
        sendRequest(call, listern);
    }

    //22,删除资讯
    public void delInfo(String token, final MyHttpRequstListern listern, String id, String uid) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.delInfo(token, id, uid);
        sendRequest(call, listern);
    }

    //23,签到
    public void singIn(String token, final MyHttpRequstListern listern, String uid) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.singIn(token, uid);
        sendRequest(call, listern);
    }

    //23,签到列表
    public void singInList(String token, final MyHttpRequstListern listern, String uid) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.singInList(token, uid);
        sendRequest(call, listern);
    }

    //16，积分明细，总积分
    public void getIntegralList(String token, final MyHttpRequstListern listern, String uid, int page) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getIntegralList(token, uid, page);
        sendRequest(call, listern);
    }

    //17，商品，商品兑换明细
    public void integralConvertList(String token, final MyHttpRequstListern listern, String uid, String type, int page) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getGoodsList(token, uid, type, page);
        sendRequest(call, listern);
    }

    //18,我的优惠券列表
    public void myCouponsList(String token, final MyHttpRequstListern listern, String uid, String useStatus, int page) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.myCouponsList(token, uid, useStatus, page);
        sendRequest(call, listern);
    }

    //19,兑换商品  点击兑换按钮()
    public void nowConvert(String token, final MyHttpRequstListern listern, String uid, String id) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.nowConvert(token, uid, id);
        sendRequest(call, listern);
    }


    //21,获取用户信息
    public void getUserInfo(String token, final MyHttpRequstListern listern, String uid) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getUserInfo(token, uid);
        sendRequest(call, listern);
    }

    //21，2,精舫众筹检查是否竞价
    public void checkJingJiaState(String token, String uid, String fkId, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.checkJingJiaState(token, uid, fkId);
        sendRequest(call, listern);
    }

    //修改个人信息
    public void updateUserInfo(String token, final MyHttpRequstListern listern, HashMap<String, Object> hashMap) {
        ApiService apiService = retrofit.create(ApiService.class);
        // Writes the token into the caller's map, replacing any existing "token" entry. The
        // caller's map is changed in place and stays changed after the call.
        hashMap.put("token", token);
        Call<JsonObject> call = apiService.updateUserInfo(hashMap);
        sendRequest(call, listern);
    }

    public void getPayRecord(String token, final MyHttpRequstListern listern, String uid, int page, int pageSize) {
        ApiService apiService = retrofit.create(ApiService.class);
        // Paging arguments go into the map built by HasMapRuest.getUserId, along with the token
        // and uid.
        Call<JsonObject> call = apiService.getPayRecord(HasMapRuest.getUserId(token, uid, page, pageSize));
        sendRequest(call, listern);
    }

    //    根据城市id获取子类城市地址
    public void getChildAddr(String token, final MyHttpRequstListern listern, String id) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getChildAddr(token, id);
        sendRequest(call, listern);
    }

    //32.第三方登录
    public void thirdLogin(final MyHttpRequstListern rt, String openid, String type, String nickName, String iconUrl) {
        ApiService apiService = retrofit.create(ApiService.class);
        // Sends no token, because it runs before the user has one. The endpoint name and the
        // parameter map are both passed to baseRequest.
        Call<JsonObject> call = apiService.baseRequest("app_pw_login_Third", HasMapRuest.getThirdLogin(openid, type, nickName, iconUrl));
        sendRequest(call, rt);
    }

    //33,绑定手机号
    public void bindPhone(final MyHttpRequstListern rt, String uid, String phone, String password, String yzm) {
        ApiService apiService = retrofit.create(ApiService.class);
        // Uses baseFormRequest rather than baseRequest, with the map built by
        // HasMapRuest.BindPhone.
        Call<JsonObject> call = apiService.baseFormRequest("app_pw_login_phoneBd", HasMapRuest.BindPhone(uid, phone, password, yzm));
        sendRequest(call, rt);
    }

    //实名认证
    public void authentication(final MyHttpRequstListern rt, HashMap<String, Object> map) {
        ApiService apiService = retrofit.create(ApiService.class);
        // The caller's map is sent unchanged, with no token added here.
        Call<JsonObject> call = apiService.baseRequest("app_authentication", map);
        sendRequest(call, rt);
    }

    //上传图片
    public void updataLoadImage(final MyHttpRequstListern rt, File file) {
        // Uploads one file as multipart data. This method alone uses RxJava and ApiManager's
        // service instead of this class's Retrofit object and sendRequest. The outgoing request
        // still passes through whatever client ApiManager configures.
        final String tag = "FileRequestImp";
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file
                );
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        // Used as a multipart part name, this key puts the file name into the Content-Disposition
        // header. For a file named a.jpg, the header reads name="imgPath"; filename="a.jpg".
        map.put("imgPath\"; filename=\"" + file.getName(), requestFile);
        // The request runs on the IO scheduler and its results arrive on the main thread, matching
        // the thread that sendRequest's callbacks use on Android.
        ApiManager.getApiService().baseFileRequest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's own message goes to the listener, so the failure text
                        // depends on the exception type and may be null.
                        if (rt != null) {
                            rt.requestFail(e.getMessage());
                            rt.over();
                        }
                        Log.e(tag, "=======onError=====" + e.toString());
                    }

                    @Override
                    public void onNext(String body) {
                        Log.e(tag, "=======onNext=====" + body);
                        // A non-empty body gets the same code checks as sendRequest. An empty or
                        // null body is reported with the fixed server-failure message.
                        if (!TextUtils.isEmpty(body)) {
                            FLogUtil.d(TAG, "==onResponse====成功==>>>" + body);
                            if (rt != null) {
                                if (requestOk(body)) {
                                    rt.requestOk(body);
                                } else {
                                    rt.requestFail(requestFail(body));
                                }
                                // As in sendRequest, over follows requestOk or requestFail.
                                rt.over();
                            }
                        } else {
                            if (rt != null) {
                                rt.requestFail("服务器请求失败");
                                rt.over();
                            }
                            FLogUtil.d(TAG, "==onResponse====失败==>>>");
                        }
                    }
                });
    }

    /**
     * 设置收藏地址
     *
     * @param rt
     * @param location 收藏的地址
     * @param uid      用户ID
     */
    public void chageColltionLocation(String token, final MyHttpRequstListern rt, String location, String uid) {
        ApiService apiService = retrofit.create(ApiService.class);
        try {
            // The location is URL-decoded before it is sent. For example, "a%20b" and "a+b" both
            // become "a b". If the UTF-8 lookup throws, no request is sent and the listener is
            // never called.
            Call<JsonObject> call = apiService.chageColltionLocation(token, URLDecoder.decode(location, "UTF-8"), uid);
            sendRequest(call, rt);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 得到默认地址
     *
     * @param rt
     * @param uid 用户ID
     */
    public void getDefalutAddr(String token, final MyHttpRequstListern rt, String uid) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getDefalutAddr(token, uid);
        sendRequest(call, rt);
    }

    /**
     * 余额充值
     *
     * @param rt
     * @param uid    用户ID
     * @param pirce  金额
     *
     */
    public void payMoney(String token, final MyHttpRequstListern rt, String uid, String pirce) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.payMoney(token, uid, pirce);
        sendRequest(call, rt);
    }


    /**
     * 余额提现
     *
     * @param rt
     * @param uid    用户ID
     * @param pirce  金额
     * @param payPwd 支付密码
     */
    public void getMoney(String token, final MyHttpRequstListern rt, String uid, String pirce, String payPwd) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getMoney(token, uid, pirce, payPwd);
        sendRequest(call, rt);
    }

    /**
     * 提交预约演唱会
     *
     * @param rt
     * @param map
     */
    public void pwVocalConcert(String token, final MyHttpRequstListern rt, HashMap<String, Object> map) {
        ApiService apiService = retrofit.create(ApiService.class);
        // Adds the token to the caller's map in place, as updateUserInfo does.
        map.put("token", token);
        Call<JsonObject> call = apiService.pwVocalConcert(map);
        sendRequest(call, rt);
    }

    /**
     * 订单详情
     *
     * @param rt
     * @param map
     */
    public void orderDetail(final MyHttpRequstListern rt, HashMap<String, Object> map) {
        ApiService apiService = retrofit.create(ApiService.class);
        // The map is sent as given, with no token added here, so the caller has to include any
        // credentials.
        Call<JsonObject> call = apiService.orderDetail(map);
        sendRequest(call, rt);
    }

    //用户删除或使用优惠券
    public void delmycoupons(String token, final MyHttpRequstListern rt, String id, String uid) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.delmycoupons(token, id, uid);
        sendRequest(call, rt);
    }

    /**
     * 支付获取订单ID
     *
     * @param rt
     * @param uid   用户ID
     * @param price 支付的金额
     */
    public void payGetOrderId(String token, final MyHttpRequstListern rt, String uid, String price) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.payOrderId(token, uid, price);
        sendRequest(call, rt);
    }

    /**
     * 是否绑定了支付宝
     *
     * @param uid 用户id
     */
    public void isBindAlipay(String token, String uid, final MyHttpRequstListern rt) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.isBindAlipay(token, uid);
        sendRequest(call, rt);
    }

    /**
     * 微信支付宝支付后回调
     *
     * @param rt
     * @param orderId 订单号
     */
    public void payWeiZhiFubao(String token, final MyHttpRequstListern rt, String orderId) {
        // Sends the fixed argument "1" with the order id; callers cannot change it.
        Call<JsonObject> call = retrofit.create(ApiService.class).payWeicharZFB(token, orderId, "1");
        sendRequest(call, rt);
    }

    //3.9车队详情
    public void getTeamDetail(String token, String uid, String teamId, final MyHttpRequstListern rt) {
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getTeamDetail(token, uid, teamId);
        sendRequest(call, rt);
    }


    //26,检测新版本
    public void getNewVersion(String appName, String version, final MyHttpRequstListern listern) {
        // The version check sends only the app name and version, with no token or uid.
        ApiService apiService = retrofit.create(ApiService.class);
        Call<JsonObject> call = apiService.getNewVersion(appName, version);
        sendRequest(call, listern);
    }

    public void checkCheckCode(String token, String uid, String phone, String yzm, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        // Passes the token, uid, phone number and verification code straight through.
        Call<JsonObject> call = apiService.checkCheckCode(token, uid, phone, yzm);
        sendRequest(call, listern);
    }

    //27,更新密码服务
    public void updatePwd(String token, String uid, String phone, String password, String password1, final MyHttpRequstListern listern) {
        ApiService apiService = retrofit.create(ApiService.class);
        // Both password arguments are passed as given; no comparison between them happens here.
        Call<JsonObject> call = apiService.updatePwd(token, uid, phone, password, password1);
        sendRequest(call, listern);
    }


}
