/*
 * Holds the data for an order confirmation: the user's score, the show being ordered, the
 * receiver's address and a list of result rows with coupon prices.
 */
package obdemex.com.maikefeng.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单信息bean
 */
public class SureOrderInfoBean extends BaseBean {
    /**
     * All fields, including ids and prices, are strings, so arithmetic such as applying
     * couponPrice needs parsing first.
     */
    public String myScore;
    public PwVocalConcertInfo pwVocalConcertInfo;
    public ReceiverInfo receiverInfo;
    public List<Result> result;

    public class PwVocalConcertInfo implements Serializable{
        public String time;
        public String start_time;
        public String end_time;
        public String title;
        public String logo;
        public String id;
        public String high_price;
        public String less_price;
        public String score;
        public String address;
        public String province;
        public String city;
    }

    public class ReceiverInfo implements Serializable{
        public String id;
        public String uadd;
        public String uid;
        public String uarea;
        public String pid;
        public String ucity;
        public String cid;
        public String uprovince;
        public String postcode;
        public String type;
        public String uname;
        public String aid;
        public String aname;
        public String pname;
        /**
         * isdefault is a string, not a boolean, so checks compare its text.
         */
        public String isdefault;
        public String cname;
        public String umobile;
    }

    public class Result implements Serializable{
        public String content;
        public String name;
        public String logo;
        public String qid;
        public String effective_timer;
        /**
         * status is likewise text rather than an int.
         */
        public String status;
        public String couponPrice;
    }
}
