package obdemex.com.maikefeng.bean;

/**
 * 支付宝绑定信息. Parsed from the whole response: status 1 means an account is bound, and data
 * then holds the account holder's name and the Alipay account.
 */
public class AliPayBean extends BaseBean<AliPayBean.DataBean> {
    private int status;

    public int getStatus() {
        return status;
    }

    public static class DataBean {
        private String userName;
        private String zhifubao;

        public String getUserName() {
            return userName;
        }

        public String getZhifubao() {
            return zhifubao;
        }
    }
}
