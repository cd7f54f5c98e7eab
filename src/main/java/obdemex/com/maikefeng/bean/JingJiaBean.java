/*
 * Holds one bidding entry, its title, logo, area, prices and the user's own offer and rank, behind
 * getters and setters. Unlike the BaseBean subclasses in this package it does not extend BaseBean,
 * so it carries none of that base class's members.
 */
package obdemex.com.maikefeng.bean;

public class JingJiaBean {

    /**
     * logo : http://www.app.example/files/zp2.jpg
     * title : 专属于你的魔法画笔，让你在当晚只属于主题画。
     * min_price : 1
     * myOffer : 151616
     * myRanking : 1
     * time_slot_strat : 1469767964346
     * typename : 晚会
     * total_number : 1
     * time_slot_end : null
     * quyu : 重庆市 重庆市
     * start_price : 1
     * state : 0
     * sy_m : 1
     */

    private String logo;
    private String title;
    /**
     * min_price, myOffer and start_price are strings such as "1" or "151616", so comparing a new
     * offer against them requires parsing first.
     */
    private String min_price;
    private String myOffer;
    /**
     * Rank of the user's offer, as the sample's myRanking of 1 shows.
     */
    private int myRanking;
    /**
     * A 13-digit numeric string in the sample, while the end time may be null, as the sample's
     * time_slot_end shows, so callers must check before parsing.
     */
    private String time_slot_strat;
    private String typename;
    private String total_number;
    private String time_slot_end;
    private String quyu;
    private String start_price;
    private int state;
    /**
     * id is absent from the sample, so it keeps its default 0 if the source omits it.
     */
    private int id;
    /**
     * Declared double though the sample gives 1, so a whole value reads back as 1.0.
     */
    private double sy_m;
    /**
     * Also absent from the sample, defaulting to 0 when not set.
     */
    private int yajinState;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMyOffer() {
        return myOffer;
    }

    public void setMyOffer(String myOffer) {
        this.myOffer = myOffer;
    }

    public int getMyRanking() {
        return myRanking;
    }

    public void setMyRanking(int myRanking) {
        this.myRanking = myRanking;
    }

    public String getTime_slot_strat() {
        return time_slot_strat;
    }

    public void setTime_slot_strat(String time_slot_strat) {
        this.time_slot_strat = time_slot_strat;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTotal_number() {
        return total_number;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public String getTime_slot_end() {
        return time_slot_end;
    }

    public void setTime_slot_end(String time_slot_end) {
        this.time_slot_end = time_slot_end;
    }

    public String getQuyu() {
        return quyu;
    }

    public void setQuyu(String quyu) {
        this.quyu = quyu;
    }

    public String getStart_price() {
        return start_price;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getSy_m() {
        return sy_m;
    }

    public void setSy_m(double sy_m) {
        this.sy_m = sy_m;
    }

    public int getYajinState() {
        return yajinState;
    }

    public void setYajinState(int yajinState) {
        this.yajinState = yajinState;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
