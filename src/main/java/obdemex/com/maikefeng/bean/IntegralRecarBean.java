package obdemex.com.maikefeng.bean;

/**
 * 积分记录. type 1 is a gain, anything else a spend.
 */
public class IntegralRecarBean {
    private String remark;
    private String create_time;
    private int type;
    private String score;

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getType() {
        return type;
    }

    public String getScore() {
        return score;
    }
}
