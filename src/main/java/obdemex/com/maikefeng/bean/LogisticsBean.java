package obdemex.com.maikefeng.bean;

import java.util.List;

/**
 * 物流信息: the carrier, the waybill number and the trace.
 */
public class LogisticsBean {
    private String company;
    private String no;
    private List<ListBean> list;

    public String getCompany() {
        return company;
    }

    public String getNo() {
        return no;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * "date time", joined by one space.
         */
        private String datetime;
        private String remark;

        public String getDatetime() {
            return datetime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
