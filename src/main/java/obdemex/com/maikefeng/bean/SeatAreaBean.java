/*
 * Lists the seat areas for a show, each with prices, counts and time range as strings, plus a
 * selectNum counter.
 */
package obdemex.com.maikefeng.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 选择座位区域bean
 */
public class SeatAreaBean extends BaseBean {
    public List<SeatAreaResult> result;

    public class SeatAreaResult implements Serializable {

        public String currentPrice;
        public String fkId;
        public String id;
        public String minPrice;
        public String price;
        public String quyu;
        public String regionList;
        public String selloutNumber;
        public String startPrice;
        public String timeSlotEnd;
        public String timeSlotStrat;
        public String totalNumber;
        public String yuanPrice;
        public String tjDiscount;
        /**
         * Starts at 0 for each instance and is the only int field in a result row.
         */
        public int selectNum = 0;
    }
}
