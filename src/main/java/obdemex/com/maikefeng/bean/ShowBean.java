/*
 * Holds one show's list fields with getters. It is built either empty or through the four-value
 * constructor, and is_collection is the only field with a setter, so a collect toggle changes the
 * object in place.
 */
package obdemex.com.maikefeng.bean;

import java.io.Serializable;

/**
 * 演出, one show of a list. zt_status is the sales mode (3 crowdfunding, 4 bidding, ...);
 * is_collection is "1" when the user has collected it. Serializable so it can be passed to the
 * crowdfunding screens.
 */
public class ShowBean implements Serializable {
    private int id;
    private String title;
    private String time;
    private String address;
    private String less_price;
    private String high_price;
    private String logo;
    private int status;
    private int zt_status;
    private int surplusTotalNumber;
    private String zk;
    private String is_collection;
    private String team_id;

    public ShowBean() {
    }

    /**
     * Sets just these four values and leaves every other field at its default, null for strings
     * and 0 for ints, so getters such as getTime or getZt_status return those.
     */
    public ShowBean(String title, int id, String is_collection, String team_id) {
        this.title = title;
        this.id = id;
        this.is_collection = is_collection;
        this.team_id = team_id;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getLess_price() {
        return less_price;
    }

    public String getHigh_price() {
        return high_price;
    }

    public String getLogo() {
        return logo;
    }

    public int getStatus() {
        return status;
    }

    public int getZt_status() {
        return zt_status;
    }

    public int getSurplusTotalNumber() {
        return surplusTotalNumber;
    }

    public String getZk() {
        return zk;
    }

    public String getIs_collection() {
        return is_collection;
    }

    /**
     * Takes the same string form that is read, "1" for collected.
     */
    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getTeam_id() {
        return team_id;
    }
}
