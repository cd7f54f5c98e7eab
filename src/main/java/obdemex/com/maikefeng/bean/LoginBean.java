package obdemex.com.maikefeng.bean;

/**
 * The logged-in user, as sent by the login call and kept as JSON by SpUtil. isphone is 1 when a
 * phone number is bound.
 */
public class LoginBean {
    private int id;
    private String token;
    private String phone;
    private String loginName;
    private String userName;
    private int score;
    private int isphone;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserName() {
        return userName;
    }

    public int getScore() {
        return score;
    }

    public int getIsphone() {
        return isphone;
    }

    public void setIsphone(int isphone) {
        this.isphone = isphone;
    }
}
