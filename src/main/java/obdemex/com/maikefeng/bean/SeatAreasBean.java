/*
 * Models the seat-area response: the top-level seat map image sits beside a data object whose
 * result list holds one ResultBean per area. Each area carries its server fields plus a locally
 * kept selectNum. It round-trips through a Parcel so the selection survives being passed between
 * screens, and the Parcel constructor and writeToParcel must use the same field order.
 */
package obdemex.com.maikefeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 座位区域, the whole response of the seat-area call: region_img (the seat map) is a top-level
 * key beside code, msg and data.
 */
public class SeatAreasBean extends BaseBean<SeatAreasBean.DataBean> {
    private String region_img;

    public String getRegion_img() {
        return region_img;
    }

    public static class DataBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * One area. Parcelable because the list, with each area's selectNum, is passed on to the
         * order screen.
         */
        public static class ResultBean implements Parcelable {
            private String id;
            private String fkId;
            private String price;
            private int totalNumber;
            private int selloutNumber;
            /**
             * Local only: tickets chosen in this area.
             */
            public int selectNum;

            public ResultBean() {
            }

            /**
             * Reads the six values in exactly the order writeToParcel writes them: three strings,
             * then totalNumber, selloutNumber and selectNum. Reordering one side alone would shift
             * every later value.
             */
            protected ResultBean(Parcel in) {
                id = in.readString();
                fkId = in.readString();
                price = in.readString();
                totalNumber = in.readInt();
                selloutNumber = in.readInt();
                selectNum = in.readInt();
            }

            /**
             * createFromParcel delegates to the Parcel constructor; newArray only allocates,
             * leaving every slot null.
             */
            public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
                @Override
                public ResultBean createFromParcel(Parcel in) {
                    return new ResultBean(in);
                }

                @Override
                public ResultBean[] newArray(int size) {
                    return new ResultBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 because no field is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(fkId);
                dest.writeString(price);
                dest.writeInt(totalNumber);
                dest.writeInt(selloutNumber);
                // Written last, so a ResultBean rebuilt on the order screen keeps the count the
                // user picked, with the server fields before it carried unchanged.
                dest.writeInt(selectNum);
            }

            public String getId() {
                return id;
            }

            public String getFkId() {
                return fkId;
            }

            /**
             * A numeric string, e.g. "380".
             */
            public String getPrice() {
                return price;
            }

            public int getTotalNumber() {
                return totalNumber;
            }

            public int getSelloutNumber() {
                return selloutNumber;
            }

            public int getSelectNum() {
                return selectNum;
            }
        }
    }
}
