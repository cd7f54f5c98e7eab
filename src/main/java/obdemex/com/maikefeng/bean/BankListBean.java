package obdemex.com.maikefeng.bean;

/**
 * Field names must match the JSON keys from the server, because parsing maps keys to fields by
 * name; rong1 is kept as it stands.
 */
public class BankListBean extends BaseBean{

    /**
     * id : 2
     * bankname : 中国招商银行
     * banknumber : 6130****1110
     * name : 路人甲
     * uid : 15
     * rong1 : 0
     */

    public String id;
    public String bankname;
    public String banknumber;
    public String name;
    public String uid;
    /**
     * phone has no key in the sample above, so it stays null when the server leaves it out.
     */
    public String phone;
    public String rong1;
}
