/*
 * Holds the data object of the calendar response: a list of shows, each with its title, time,
 * address, price range, logo and sale fields. Each Result exposes getters only, except
 * is_collection. That one value can be changed in place on an item after it has been read.
 */
package obdemex.com.maikefeng.bean;

import java.util.List;

/**
 * 日历演出, the data of the calendar response. The items carry the show keys, but here id and
 * status arrive as strings.
 */
public class CalendarShowBean {
    /**
     * Null until it is filled, so check it before iterating.
     */
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String id;
        private String title;
        /**
         * "yyyy-MM-dd HH:mm"; characters 8-9 are the day of the month.
         */
        private String time;
        private String address;
        /**
         * The two prices stay strings, so any arithmetic or comparison on them needs parsing
         * first.
         */
        private String less_price;
        private String high_price;
        private String logo;
        private String status;
        /**
         * zt_status and surplusTotalNumber are plain ints, so they read 0 when never set.
         */
        private int zt_status;
        private int surplusTotalNumber;
        private String zk;
        private String is_collection;
        private String team_id;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getAddress() {
            return address;
        }

        public String getLess_price() {
            return less_price;
        }

        public String getHigh_price() {
            return high_price;
        }

        public String getLogo() {
            return logo;
        }

        public String getStatus() {
            return status;
        }

        public int getZt_status() {
            return zt_status;
        }

        public int getSurplusTotalNumber() {
            return surplusTotalNumber;
        }

        public String getZk() {
            return zk;
        }

        public String getIs_collection() {
            return is_collection;
        }

        /**
         * The only mutator here, which lets a collection toggle update the row without fetching
         * the list again.
         */
        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public String getTeam_id() {
            return team_id;
        }
    }
}
