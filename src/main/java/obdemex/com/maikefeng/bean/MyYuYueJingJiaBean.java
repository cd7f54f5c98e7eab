/*
 * Models one page of a bid-item list response: code and msg at the top, and a Page holding
 * hasNext, totalPage and the Result rows. Every member is read-only through getters, with no
 * setters, so values come only from whatever fills the fields directly.
 */
package obdemex.com.maikefeng.bean;

import java.util.List;

public class MyYuYueJingJiaBean {


    /**
     * page : {"result":[{"id":"11","title":"专属于你的魔法画笔，让你在当晚只属于主题画。 ","logo":"http://www.app.example/files/zp2.jpg","fk_id":"23","count":"21","status":0,"time_slot_end":null,"time_slot_strat":"1469767960541","create_time":"2016/7/29 9:46:38","start_price":"1"}],"hasNext":false,"totalPage":1}
     * msg : 加载成功
     * code : 200
     */

    private Page page;
    private String msg;
    /**
     * An int here, 200 in the sample, whereas MessagePase.getCode returns codes as text.
     */
    private int code;

    public int getCode() {
        return code;
    }



    public String getMsg() {
        return msg;
    }



    public Page getPage() {
        return page;
    }


    /**
     * Result and Page are non-static inner classes, so each instance is tied to an enclosing bean
     * instance.
     */
    public class Result{
        private int count;
        private String create_time;
        private String time;
        private String id;
        private String fk_id;
        /**
         * status is an int, 0 in the sample, while most other row fields are strings.
         */
        private int status;
        private String title;
        /**
         * May be null, as in the sample.
         */
        private String time_slot_end;
        private String time_slot_strat;
        private String start_price;
        private String logo;
        /**
         * isSC and time do not appear in the sample rows, so they stay null unless the source
         * supplies them.
         */
        private String isSC;
        public int getCount() {
            return count;
        }

        public String getCreate_time() {
            return create_time;
        }



        public String getTime() {
            return time;
        }
        public String getId() {
            return id;
        }
        public String getFk_id() {
            return fk_id;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getTime_slot_end() {
            return time_slot_end;
        }

        public String getTime_slot_strat() {
            return time_slot_strat;
        }

        public String getStart_price() {
            return start_price;
        }

        public String getLogo() {
            return logo;
        }

        public String getIsSC() {
            return isSC;
        }
    }

    public class Page{
        private boolean hasNext;
        private int totalPage;
        private List<Result> result;

        public boolean isHasNext() {
            return hasNext;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<Result> getResult() {
            return result;
        }
    }

}
