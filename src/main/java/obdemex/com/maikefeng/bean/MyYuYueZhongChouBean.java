/*
 * Same page shape as the bid list bean, code, msg and a Page of Result rows, but each row carries
 * pvid, end_time, zcstatus and a json text field.
 */
package obdemex.com.maikefeng.bean;

import java.util.List;

public class MyYuYueZhongChouBean {

    /**
     * page : {"result":[{"pvid":"1","logo":"http://www.app.example/files/zhongchou.png","title":"PRAT天","end_time":"2016-10-11 14:00:00","zcstatus":3,"id":"11","json":"","time":"2016-09-20 09:52:09"}],"hasNext":true,"totalPage":4}
     * msg : 加载成功
     * code : 200
     */

    private Page page;
    private String msg;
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


    public class Result{
        private String time;
        private String id;
        /**
         * The only int in a row, 3 in the sample; all other row fields are strings.
         */
        private int zcstatus;
        private String title;
        /**
         * Formatted as date and time text in the sample, so callers parse it themselves.
         */
        private String end_time;
        private String logo;
        private String pvid;
        /**
         * An empty string in the sample rather than null, so an emptiness check must cover both.
         */
        private String json;
        private String isSC;

        public String getTime() {
            return time;
        }

        public String getId() {
            return id;
        }


        public int getZcstatus() {
            return zcstatus;
        }

        public String getTitle() {
            return title;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getLogo() {
            return logo;
        }

        public String getPvid() {
            return pvid;
        }

        public String getJson() {
            return json;
        }

        public String getIsSC() {
            return isSC;
        }
    }

    /**
     * Page and Result are non-static inner classes, like those of the bid list bean.
     */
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
