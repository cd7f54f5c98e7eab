/*
 * Declares the app's HTTP endpoints for Retrofit, which builds each request from these
 * annotations: a method maps a relative server path plus query, form or multipart parameters to
 * one call. Methods returning rx Observable emit a bean parsed from the response and need an
 * RxJava call adapter registered on the Retrofit instance. Call<JsonObject> methods hand the raw
 * JSON to the caller, who runs them with execute or enqueue and reads the fields itself. Several
 * paths are declared more than once with different return types or HTTP verbs, so each caller
 * picks the variant that matches its style. The path-variable methods near the end reach any
 * endpoint by its name.
 */
package obdemex.com.maikefeng.http;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.CalendarShowBean;
import obdemex.com.maikefeng.bean.DepositBean;
import obdemex.com.maikefeng.bean.JingJiaBean;
import obdemex.com.maikefeng.bean.LogisticsBean;
import obdemex.com.maikefeng.bean.PayInfoBean;
import obdemex.com.maikefeng.bean.SeatAreasBean;
import obdemex.com.maikefeng.bean.ShowDetailBean;
import obdemex.com.maikefeng.bean.SureOrderInfoBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {
    //app_find_deposit
    @FormUrlEncoded
    @POST("app_find_deposit")
    Observable<DepositBean> getDeposit(@FieldMap Map<String, Object> params);

    //app_pwVocalConcert_order
    @FormUrlEncoded
    @POST("app_pwVocalConcert_order")
    Observable<String> createOrder(@FieldMap Map<String, Object> maps);

    //app_deposit_freeze
    @FormUrlEncoded
    @POST("app_deposit_freeze")
    Observable<BaseBean> depositFreezes(@FieldMap Map<String, Object> params);

    //app_deposit_freeze 订单支付冻结保证金
    @FormUrlEncoded
    @POST("app_deposit_freeze")
    Observable<BaseBean> depositFreeze(@FieldMap Map<String, Object> params);

    //app_pw_vocal_concert_rili 根据月份返回演唱会日历
    @GET("app_pw_vocal_concert_rili")
    Observable<BaseBean<CalendarShowBean>> getCalendarShow(@QueryMap Map<String, Object> maps);


    //app_orderFuKuan
    @FormUrlEncoded
    @POST("app_orderFuKuan")
    Observable<BaseBean> yuePayOrder(@FieldMap Map<String, Object> params);

    //app_pw_auction_add 预约
    @FormUrlEncoded
    @POST("app_pw_auction_add")
    Observable<BaseBean> yuyue(@FieldMap Map<String, Object> params);

    //app_order_wuliu
    @GET("app_order_wuliu")
    Observable<BaseBean<LogisticsBean>> getLogisticsList(@Query("token") String token, @Query("id") String id);

    //app_getImgStr 上传头像
    @Multipart
    @POST("app_getImgStr")
    Observable<String> baseFileRequest(@PartMap Map<String, RequestBody> params);

    //app_pw_auction_jpinfo 竞价详情
    @FormUrlEncoded
    @POST("app_pw_auction_jpinfo")
    Observable<BaseBean<JingJiaBean>> getJingjiaDetails(@FieldMap Map<String, Object> params);

    //app_bound_alipay 绑定支付宝
    @FormUrlEncoded
    @POST("app_bound_alipay")
    Observable<BaseBean> bindAlipay(@FieldMap Map<String, Object> params);

    //app_update_alipay 更新支付宝
    @FormUrlEncoded
    @POST("app_update_alipay")
    Observable<BaseBean> updateAlipay(@FieldMap Map<String, Object> params);

    //app_pw_vocal_concert_rili 根据月份返回演唱会日历
    @GET("app_pw_vocal_concert_rili")
    Call<JsonObject> getCalendarShows(@QueryMap Map<String, Object> maps);

    /**
     * A type nested in an interface is implicitly public and static, so this holder can be built
     * without any ApiService instance. Its two fields are package-private and get values only
     * through the constructor.
     */
    class PayBody {
        /**
         * Stores both strings exactly as passed; there is no null or empty check, so callers must
         * supply a valid token and order id themselves.
         */
        public PayBody(String token, String orderId) {
            this.token = token;
            this.orderId = orderId;
        }

        /**
         * The field names token and orderId match the query names used by the api/order/paystr
         * methods below.
         */
        String token;
        String orderId;
    }

    //登录
    @FormUrlEncoded
    @POST("app_login")
    Call<JsonObject> login(@Field("loginName") String name, @Field("password") String password);

    //获取推荐的明星图片
    @GET("app_star_team")
    Call<JsonObject> getRecommStart(@Query("token") String token);

    //发送验证码
    @GET("app_yanzhengma")
    Call<JsonObject> sendCode(@Query("mobile") String mobile);

    @FormUrlEncoded
    @POST("app_zhaohui")
    Call<JsonObject> updatePwd(@Field("phone") String phone, @Field("npassword") String pwd, @Field("yzm") String code);

    /**
     * Registration sends phone, code and password as form fields rather than in the URL. The code
     * is the one requested earlier through sendCode for the same number.
     */
    @FormUrlEncoded
    @POST("app_reg")
    Call<JsonObject> regist(@Field("phone") String phone, @Field("yzm") String code, @Field("password") String password);

    //获取banner
    @POST("app_banner_list")
    Call<JsonObject> getBanner(@Query("token") String token, @Query("type") String type);

    //立即拍需接望的参数
    @POST("app_pwVocalConcert_order")
    Call<JsonObject> pwVocalConcert(@QueryMap Map<String, Object> maps);

    //app_pwvocalConcert
    @POST("app_pwvocalConcert")
    Call<JsonObject> getShowList(@Query("token") String token, @Query("uid") String uid, @Query("page") int page, @Query("type") String type, @Query("zt_status") String zt_status, @Query("city") String city);

    //app_pwvocalConcert
    @POST("app_pwvocalConcert")
    Call<JsonObject> getShowListForCalender(@Query("token") String token, @Query("page") int page, @Query("date") String date, @Query("zt_status") String zt_status, @Query("city") String city, @Query("uid") String uid);


    @POST("app_pwvocalConcert")
    Call<JsonObject> getShowListSearch(@Query("token") String token, @Query("uid") String uid, @Query("page") int page, @Query("title") String keyWord, @Query("zt_status") String zt_status, @Query("city") String city);

    /**
     * Unlike the Call-based list methods, the detail response is parsed straight into
     * BaseBean<ShowDetailBean>, so a JSON shape that does not fit that bean shows up as an error
     * in the Observable's onError rather than in caller code.
     */
    @GET("app_pwvocalConcert_info")
    Observable<BaseBean<ShowDetailBean>> getShowDetail(@Query("token") String token, @Query("id") String showId, @Query("uid") String uid);

    @POST("app_hot_search")
    Call<JsonObject> hotSearch(@Query("token") String token);

    //app_userinfo
    @POST("app_userinfo")
    Call<JsonObject> getUserInfo(@Query("token") String token, @Query("uid") String uid);

    //修改用户信息

    @POST("app_updatauserinfo")
    Call<JsonObject> updateUserInfo(@QueryMap HashMap<String, Object> params);

    //app_pw_region 获取座位信息
    @GET("app_pw_region")
    Call<JsonObject> getSeatAreas(@Query("token") String token, @Query("id") String showId);

    //app_pw_region 获取座位信息
    @GET("app_pw_region")
    Observable<SeatAreasBean> getSeatArea(@Query("token") String token, @Query("id") String showId);

    //app_mycoupons_list 我的现金券列表
    @POST("app_mycoupons_list")
    Call<JsonObject> myCouponsList(@Query("token") String token, @Query("uid") String uid, @Query("status") String status, @Query("page") int page);

    //app_order_queren 确认收货
    @POST("app_order_queren")
    Call<JsonObject> sureOrder(@Query("token") String token, @Query("uid") String uid, @Query("id") int id);

    //app_delmycoupons 删除现金券
    @POST("app_delmycoupons")
    Call<JsonObject> delmycoupons(@Query("token") String token, @Query("myqid") String myqid, @Query("uid") String uid);

    //app_order_delete 删除订单
    @POST("app_order_delete")
    Call<JsonObject> deleteOrder(@Query("token") String token, @Query("oid") int id);

    //app_collection_add 收藏活动 /关注
    @POST("app_collection_add")
    Call<JsonObject> collection(@Query("token") String token, @Query("id") String id, @Query("uid") String uid, @Query("type") String type);

    //app_user_order_info 中奖用户订单信息

    @GET("app_user_order_info")
    Observable<BaseBean<SureOrderInfoBean>> getOrderInfo(@QueryMap Map<String, Object> params);

    /**
     * Uses the same GET path as addOrUpdateAddr below but sends only token, uid and id, without
     * any of the name, region, street or phone fields that the add or update call carries.
     */
    @GET("app_receiverInfo_add")
    Call<JsonObject> delOrUpdateAddr(@Query("token") String token, @Query("uid") String uid, @Query("id") String id);

    //app_receiverInfo_list 收货地址列表
    @POST("app_receiverInfo_list")
    Call<JsonObject> getAddessList(@Query("token") String token, @Query("uid") String uid);

    //app_receiverInfo_add   添加或修改
    @GET("app_receiverInfo_add")
    Call<JsonObject> addOrUpdateAddr(@Query("token") String token, @Query("uid") String uid, @Query("id") String orderid, @Query("uname") String name,
                                     @Query("uprovince") String provice, @Query("ucity") String city, @Query("uarea") String area, @Query("uadd") String addr, @Query("umobile") String phone);

    //app_receiverInfo_moren 设置默认收货地址
    @POST("app_receiverInfo_moren")
    Call<JsonObject> setDefaluAdd(@Query("token") String token, @Query("uid") String uid, @Query("id") String id);

    /**
     * Fetches child regions for a region id as raw JSON; getPovinceCityArea further down instead
     * selects regions by a level value, so the two are used at different steps of choosing an
     * address.
     */
    @GET("app_area")
    Call<JsonObject> getChildAddr(@Query("token") String token, @Query("id") String id);

    //app_find_receiverInfo_moren 获取默认收货地址
    @GET("app_find_receiverInfo_moren")
    Call<JsonObject> getDefalutAddr(@Query("token") String token, @Query("uid") String uid);

    //app_user_order_list 订单列表
    @POST("app_user_order_list")
    Call<JsonObject> getOrderList(@QueryMap HashMap<String, Object> map);

    //app_user_order_details 订单详情
    @POST("app_user_order_details")
    Call<JsonObject> getOrderDetial(@QueryMap HashMap<String, Object> map);

    //app_user_order_details 订单详情
    @POST("app_user_order_details")
    Call<JsonObject> orderDetail(@QueryMap Map<String, Object> map);

    //app_about_we 用户协议
    @GET("app_about_we")
    Call<JsonObject> userService(@Query("type") String type);

    //app_mymessages 消息列表
    @POST("app_mymessages")
    Call<JsonObject> getInfoList(@Query("token") String token, @Query("type") String type, @Query("uid") String uid, @Query("page") int page);

    //app_delmymessages 删除消息
    @POST("app_delmymessages")
    Call<JsonObject> delInfo(@Query("token") String token, @Query("id") String id, @Query("uid") String uid);

    //app_score_list 积分列表
    @POST("app_score_list")
    Call<JsonObject> getIntegralList(@Query("token") String token, @Query("uid") String uid, @Query("page") int page);

    //app_zijin_list 资金列表
    @POST("app_zijin_list")
    Call<JsonObject> getPayRecord(@QueryMap HashMap<String, Object> map);

    //app_regionlevel 省市区
    @GET("app_regionlevel")
    Call<JsonObject> getPovinceCityArea(@Query("token") String token, @Query("level") String level);

    //app_user_alipay 获取是否绑定
    @POST("app_user_alipay")
    Call<JsonObject> isBindAliPay(@Query("token") String token, @Query("uid") String uid);

    /**
     * Every bank card detail comes from the params map as form fields. The map must be non-empty,
     * because a form-encoded request needs at least one field, and it must hold no null key or
     * value, or Retrofit throws before sending.
     */
    @FormUrlEncoded
    @POST("app_bind_bank_card")
    Observable<BaseBean> bindBankCard(@FieldMap Map<String, Object> params);

    //app_find_user_bank_card 获取绑定的银行卡
    @GET("app_find_user_bank_card")
    Call<JsonObject> getBankCard(@Query("token") String token, @Query("uid") String uid);

    //appis_user_card 是否绑定银行卡
    @POST("appis_user_card")
    Call<JsonObject> bindBank(@Query("token") String token, @Query("uid") String uid);

    /**
     * Mixes placement: the token goes in the URL query while bid and uid travel as form fields in
     * the body. This matters if the server reads only one of the two places for a given name.
     */
    @FormUrlEncoded
    @POST("app_unbundling_bank_card")
    Call<JsonObject> unBindBankCard(@Query("token") String token, @Field("bid") String bid, @Field("uid") String uid);

    //app_user_alipay 是否绑定支付宝
    @GET("app_user_alipay")
    Call<JsonObject> isBindAlipay(@Query("token") String token, @Query("uid") String uid);

    //app_packageVersion 是否有新版本
    @POST("app_packageVersion")
    Call<JsonObject> getNewVersion(@Query("package_type") String package_type, @Query("version") String version);

    //支付宝支付
    @GET("api/order/paystr")
    Observable<BaseBean<PayInfoBean>> getPayInfo(@Query("token") String token, @Query("orderId") String oid, @Query("type") String type);

    //微信支付
    @GET("api/order/paystr")
    Call<JsonObject> getWxPayInfo(@Query("token") String token, @Query("orderId") String oid);

    //app_star_team_add 话题添加话题
    @GET("app_star_team_add")
    Call<JsonObject> orderStarIteam(@Query("token") String token, @Query("uid") String uid, @Query("ids") String ids, @Query("type") String type, @Query("starName") String name);

    //app_zijin_chpngzhi 订单充值
    @POST("app_zijin_chpngzhi")
    Call<JsonObject> payMoney(@Query("token") String token, @Query("id") String payWay, @Query("price") String price);

    //app_chongzhi_order 订单号充值

    @POST("app_chongzhi_order")
    Call<JsonObject> payOrderId(@Query("token") String token, @Query("uid") String uid, @Query("price") String price);

    //微信支付
    @POST("api/order/paystr")
    Call<JsonObject> payWeicharZFB(@Query("token") String token, @Query("orderId") String oid, @Query("type") String type);

    //app_tixian 提现
    @FormUrlEncoded
    @POST("app_tixian")
    Call<JsonObject> getMoney(@Query("token") String token, @Query("uid") String uid, @Query("money") String money, @Field("zhifuPwd") String pwd);

    //app_get_hot_city 热门城市
    @GET("app_get_hot_city")
    Call<JsonObject> getHotCity(@Query("token") String token);

    //app_sort_collection 更改收藏位置
    @GET("app_sort_collection")
    Call<JsonObject> chageColltionLocation(@Query("token") String token, @Query("json") String json, @Query("uid") String uid);

    //app_mycollection_list 收藏列表或关注列表
    @POST("app_mycollection_list")
    Call<JsonObject> getCollectAndAttenList(@Query("token") String token, @Query("type") String type, @Query("uid") String uid, @Query("page") int page);

    //app_goods_list 兑换列表
    @POST("app_goods_list")
    Call<JsonObject> getGoodsList(@Query("token") String token, @Query("uid") String uid, @Query("type") String type, @Query("page") int page);

    //app_goods_info 立即兑换
    @POST("app_goods_info")
    Call<JsonObject> nowConvert(@Query("token") String token, @Query("uid") String uid, @Query("id") String id);

    //app_jingjia_yuyue 竞价预约
    @POST("app_jingjia_yuyue")
    Call<JsonObject> getMyYuYueJngJiaData(@Query("token") String token, @Query("uid") String uid, @Query("page") String page);

    //app_zhouchou_yuyue 众筹预约
    @POST("app_zhouchou_yuyue")
    Call<JsonObject> getMyYuYueZhongChouData(@Query("token") String token, @Query("uid") String uid, @Query("page") String page);

    //app_getImgStr
    @Multipart
    @POST("app_getImgStr")
    Call<JsonObject> baseFileRequest1(@PartMap Map<String, RequestBody> params);

    //路径
    @GET("{path}")
    Call<JsonObject> baseRequest(@Path("path") String path, @QueryMap HashMap<String, Object> params);

    //路径 表单提交
    @FormUrlEncoded
    @POST("{path}")
    Call<JsonObject> baseFormRequest(@Path("path") String path, @FieldMap HashMap<String, Object> params);

    //路径 有文件上传
    @Multipart
    @POST("{path}")
    Call<JsonObject> baseFileRequest(@Path("path") String path, @Part MultipartBody.Part file);

    //路径 多文件上传
    @POST("{path}")
    Call<JsonObject> baseFileRequest(@Path("path") String path, @Body RequestBody requestBody);

    //app_star_team_info 明星详情
    @POST("app_star_team_info")
    Call<JsonObject> getTeamDetail(@Query("token") String token, @Query("uid") String uid, @Query("teamId") String id);

    //app_pw_auction_success 检测竞价是否结束
    @POST("app_pw_auction_success")
    Call<JsonObject> checkJingJiaState(@Query("token") String token, @Query("uid") String uid, @Query("fk_id") String id);

    //app_opencollectiondetails 主题列表
    @POST("app_opencollectiondetails")
    Call<JsonObject> showDetail(@Query("token") String token, @Query("fk_id") String id, @Query("type") String type, @Query("uid") String uid);

    //app_qiandao 签到
    @POST("app_qiandao")
    Call<JsonObject> singIn(@Query("token") String token, @Query("uid") String uid);

    //app_qiandao_list 星级 签到列表
    @POST("app_qiandao_list")
    Call<JsonObject> singInList(@Query("token") String token, @Query("uid") String uid);

    //app_star_team_search 明星列表
    @POST("app_star_team_search")
    Call<JsonObject> searchTeamStar(@Query("token") String token, @Query("starName") String keyword);

    //app_password_update 设置支付密码
    @FormUrlEncoded
    @POST("app_password_update")
    Call<JsonObject> updatePwd(@Query("token") String token, @Query("uid") String uid, @Query("phone") String phone, @Field("password") String oldPwd, @Field("password1") String newPwd);

    //app_password_yzm 验证验证码
    @POST("app_password_yzm")
    Call<JsonObject> checkCheckCode(@Query("token") String token, @Query("uid") String uid, @Query("phone") String phone, @Query("yzm") String code);

}
