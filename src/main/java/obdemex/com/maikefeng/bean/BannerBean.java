package obdemex.com.maikefeng.bean;

import java.util.List;

/**
 * 首页banner, parsed from the response's data object.
 */
public class BannerBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Image url.
         */
        private String banner;
        /**
         * 1 opens url as a web page; 2 opens a show chosen by ctype and cid.
         */
        private int rong_1;
        private String share_url;
        private String url;
        private int ctype;
        private String cid;

        public String getBanner() {
            return banner;
        }

        public int getRong_1() {
            return rong_1;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getUrl() {
            return url;
        }

        public int getCtype() {
            return ctype;
        }

        public String getCid() {
            return cid;
        }
    }
}
