package obdemex.com.maikefeng.bean;

import java.io.Serializable;

/**
 * 用户信息 for the My tab and the account screen. The counts are strings because they are shown
 * with setText and compared with "0". Serializable so it can be passed to the account screen.
 */
public class UserInfoBean implements Serializable {
    private String phone;
    /**
     * Nickname.
     */
    private String lname;
    private String img;
    private int score;
    private String quanCount;
    private String yue;
    private String dfkCount;
    private String dpsCount;
    private String dshCount;
    private String dpjCount;
    private String messageCount;
    /**
     * Real name, for authentication.
     */
    private String uname;
    private String idCard;
    private int isAuthentication;

    public String getPhone() {
        return phone;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getImg() {
        return img;
    }

    public int getScore() {
        return score;
    }

    public String getQuanCount() {
        return quanCount;
    }

    public String getYue() {
        return yue;
    }

    public String getDfkCount() {
        return dfkCount;
    }

    public String getDpsCount() {
        return dpsCount;
    }

    public String getDshCount() {
        return dshCount;
    }

    public String getDpjCount() {
        return dpjCount;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public String getUname() {
        return uname;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }
}
