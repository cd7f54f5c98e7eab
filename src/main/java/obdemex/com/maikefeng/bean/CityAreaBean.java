package obdemex.com.maikefeng.bean;

import java.io.Serializable;

/**
 * A province, city or area, from the local assets or the server. Serializable so the chosen
 * regions can be returned through an Intent.
 */
public class CityAreaBean implements Serializable {
    private String regionId;
    private String regionName;
    /**
     * Local only: marks the region chosen in the list.
     */
    public boolean isCheck;

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }
}
