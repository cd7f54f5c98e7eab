package obdemex.com.maikefeng.bean;

import java.io.Serializable;

/**
 * 收货地址bean. pid/cid/aid are region ids kept as strings; isdefault is "1" for the default
 * address and "2" otherwise. Serializable so an address can be returned through an Intent.
 */
public class AddreeMangeBean implements Serializable {
    /**
     * 0 means a new address that the server has not stored yet.
     */
    private int id;
    private String pid;
    private String cid;
    private String aid;
    private String pname;
    private String cname;
    private String aname;
    private String uadd;
    private String uname;
    private String umobile;
    private String isdefault;

    public int getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPname() {
        return pname;
    }

    public String getCname() {
        return cname;
    }

    public String getAname() {
        return aname;
    }

    public String getUadd() {
        return uadd;
    }

    public void setUadd(String uadd) {
        this.uadd = uadd;
    }

    public String getUname() {
        return uname;
    }

    public String getUmobile() {
        return umobile;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }
}
