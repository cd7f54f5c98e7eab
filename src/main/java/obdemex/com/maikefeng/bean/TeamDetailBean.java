package obdemex.com.maikefeng.bean;

import java.util.List;

/**
 * 明星/团队详情, the whole response: data.data is the team, data.result its shows.
 */
public class TeamDetailBean extends BaseBean<TeamDetailBean.DataBean> {

    public static class DataBean {
        private TeamDetail data;
        private List<ShowBean> result;

        public TeamDetail getData() {
            return data;
        }

        public List<ShowBean> getResult() {
            return result;
        }
    }

    public static class TeamDetail {
        private String id;
        private String name;
        private String logo;
        /**
         * HTML.
         */
        private String remark;
        private String rong1;
        /**
         * 1 when the user follows the team.
         */
        private int is_gz;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getRemark() {
            return remark;
        }

        public String getRong1() {
            return rong1;
        }

        public int getIs_gz() {
            return is_gz;
        }

        public void setIs_gz(int is_gz) {
            this.is_gz = is_gz;
        }
    }

    /**
     * A show of the team: the same keys as the shows of the show list.
     */
    public static class ShowBean extends obdemex.com.maikefeng.bean.ShowBean {
    }
}
