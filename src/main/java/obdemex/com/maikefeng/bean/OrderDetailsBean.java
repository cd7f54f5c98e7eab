package obdemex.com.maikefeng.bean;

/**
 * 订单详情, the whole response; userOrderDetails is a top-level key. "ctualPrice" is the
 * server's key as it is spelled.
 */
public class OrderDetailsBean extends BaseBean {
    private UserOrderDetails userOrderDetails;

    public UserOrderDetails getUserOrderDetails() {
        return userOrderDetails;
    }

    public static class UserOrderDetails {
        private String ctualPrice;

        public String getCtualPrice() {
            return ctualPrice;
        }
    }
}
