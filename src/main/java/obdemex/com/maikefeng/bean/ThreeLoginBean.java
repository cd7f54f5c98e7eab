package obdemex.com.maikefeng.bean;

/**
 * The whole response of a third-party login: data is the logged-in user, and the top-level
 * isPhone is 1 when the account already has a phone number.
 */
public class ThreeLoginBean extends BaseBean<LoginBean> {
    private int isPhone;

    public int getIsPhone() {
        return isPhone;
    }
}
