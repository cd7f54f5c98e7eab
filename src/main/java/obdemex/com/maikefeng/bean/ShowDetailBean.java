/*
 * Holds one show's details: venue names and ids, price range, times and a team list. Most fields
 * are public; syCount, deposit and isSC are private behind accessors.
 */
package obdemex.com.maikefeng.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 演出详情bean
 */
public class ShowDetailBean extends BaseBean {
    private int syCount;
    private int deposit;
    private int isSC;
    public int status;
    public String team_id;
    /**
     * Each TeamListData row carries its own syCount, separate from the show-level syCount above.
     */
    public List<TeamListData> teamList;
    public String ramark;
    public String create_time;
    public String total_zc;
    public int id;
    public String title;
    public String logo;
    public String end_time;
    public String start_time;
    public int zt_status;
    public String cname;
    public String pname;
    public int province;
    public String address;
    public String tname;
    public int city;
    public String high_price;
    public String time;
    public String less_price;
    public int type;

    public int getSyCount() {
        return syCount;
    }

    public void setSyCount(int syCount) {
        this.syCount = syCount;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    /**
     * isSC has a getter but no setter, so only direct field filling sets it; the getter is spelled
     * getIsSc.
     */
    public int getIsSc() {
        return isSC;
    }

    public class TeamListData implements Serializable {
        public int syCount;
        public int id;
        public String name;
        public String createTime;
        public String remark;
        public String logo;
        public String rong1;
    }
}
