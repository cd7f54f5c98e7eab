package obdemex.com.maikefeng.bean;

/**
 * 竞价押金, the whole response of the deposit query. Times are "yyyy-MM-dd HH:mm:ss"; the start
 * and end times bound the bidding window.
 */
public class DepositBean extends BaseBean<DepositBean.DataBean> {

    public static class DataBean {
        private int bugNumber;
        private String nowDateStr;
        private String startTimeStr;
        private String end_timeStr;
        private int deposit;
        /**
         * 1 when the user has already paid a deposit.
         */
        private int isDeposit;
        private String manyDeposit;
        private int count;

        public int getBugNumber() {
            return bugNumber;
        }

        public String getNowDateStr() {
            return nowDateStr;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public String getEnd_timeStr() {
            return end_timeStr;
        }

        public int getDeposit() {
            return deposit;
        }

        public int getIsDeposit() {
            return isDeposit;
        }

        public String getManyDeposit() {
            return manyDeposit;
        }

        public int getCount() {
            return count;
        }
    }
}
