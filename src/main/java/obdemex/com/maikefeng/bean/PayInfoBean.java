/*
 * Holds the payment amounts and the per-channel payment parameters, with Alipay as plain text and
 * WeChat as a nested Wechat object.
 */
package obdemex.com.maikefeng.bean;

import java.io.Serializable;

public class PayInfoBean extends BaseBean {


    /**
     * orderMoney : 25000
     * money : 25000
     * Alipay :
     * WeChat : {"appid":"YOUR_WECHAT_APP_ID","partnerid":"YOUR_PARTNER_ID","prepayid":"...","noncestr":"...","timestamp":"...","package":"Sign=WXPay","sign":"..."}
     */


    public Wechat WeChat;
    public String orderMoney;
    public String money;
    public String Alipay;

    public class Wechat implements Serializable {
        /**
         * appid : YOUR_WECHAT_APP_ID
         * partnerid : YOUR_PARTNER_ID
         * package : Sign=WXPay
         */

        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        /**
         * package is a Java keyword, so the field carries a leading underscore while the sample's
         * key is plain package.
         */
        public String _package;
        public String sign;
    }

}
