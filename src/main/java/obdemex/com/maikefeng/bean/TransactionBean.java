package obdemex.com.maikefeng.bean;

/**
 * 交易记录. type 1 is a spend, 2 an income; yue is the balance after it.
 */
public class TransactionBean {
    private String title;
    private String create_time;
    private int type;
    private String price;
    private String yue;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getYue() {
        return yue;
    }
}
