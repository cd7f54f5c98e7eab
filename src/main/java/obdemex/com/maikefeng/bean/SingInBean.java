package obdemex.com.maikefeng.bean;

/**
 * 签到记录: the day of one sign-in, "yyyy-MM-dd".
 */
public class SingInBean {
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }
}
