/*
 * Enumerates the event keys sent through Watched.notifyWatchers, so a Watcher can tell which event
 * a notification carries. The constants hold no fields or behaviour, so only their identity
 * matters.
 */
package obdemex.com.maikefeng.control;

public enum IssueKey{
    /**
     * 是否展示福卡
     */
    SHOW_FM(),

    /**
     * 优惠券选择
     */
    COUPON_SELECT,

    /**
     * 座位区域数量改变
     */
    SEAT_AREA_NUM_CHANGE,

    /**
     * 绑定银行卡成功
     */
    BIND_BANK_CARD_OK,

    /**
     * 请求相册
     */
    PERMISSION_PHOTO,

    /**
     * 请求相机权限
     */
    PERMISSION_CAMER,

    /**
     * 返回上个页面城市
     */
    CITY_LOCATION,

    /**
     * 积分转换成功
     */
    INTEGRAL_CONVERT_,

    /**
     * 积分转换
     */
    INTEGRAL_CONVERT_Add,

    /**
     * 提现成功
     */
    WITHDRAW_DEP0STIT,

    /**
     * 支付成功失败
     */
    PAY_REUSLT,

    /**
     * 定位城市
     */
    LOCATION_CITY_RESULT,;
}
