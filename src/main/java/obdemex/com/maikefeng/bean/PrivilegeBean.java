/*
 * Holds one coupon as four strings read through getters. couponPrice and effective_timer stay
 * strings, so any use as a number or a date needs parsing.
 */
package obdemex.com.maikefeng.bean;

/**
 * 我的优惠券, one coupon; qid is the user's coupon id.
 */
public class PrivilegeBean {
    private String qid;
    private String name;
    private String couponPrice;
    private String effective_timer;

    public String getQid() {
        return qid;
    }

    public String getName() {
        return name;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getEffective_timer() {
        return effective_timer;
    }
}
