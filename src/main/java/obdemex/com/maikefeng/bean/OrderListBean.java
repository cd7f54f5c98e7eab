/*
 * Holds one order row with getters only. state is an int code whose meanings are listed above, and
 * total is kept as a string.
 */
package obdemex.com.maikefeng.bean;

/**
 * 订单列表, one order. state: 1 待付款, 3 已发货, 6 待配送, 7 待评价, 9 众筹中, 10 已退款,
 * 11/12/14 失效, 13 已评价.
 */
public class OrderListBean {
    private int id;
    /**
     * Compared by number. 11, 12 and 14 all count as an order that is no longer valid, so code
     * that checks one of them should check all three.
     */
    private int state;
    private String type;
    private String total;
    private int count;
    private String logo;
    private String title;
    private String create_time;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }
}
