/*
 * Holds one calendar day's text and display flags, such as today, tagged, shown or past.
 */
package obdemex.com.maikefeng.bean;

public class DateBean extends BaseBean {
    public String day;
    public boolean isHavaTag;
    public int textColor;
    public boolean isToday;
    public boolean isShow;
    public boolean beforeDay;
}
