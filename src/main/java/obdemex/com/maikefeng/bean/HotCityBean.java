package obdemex.com.maikefeng.bean;

/**
 * A city of the city list. regionShortnameEn is its pinyin; the list is sorted and indexed by it.
 */
public class HotCityBean implements Comparable<HotCityBean> {
    private String regionName;
    private String regionShortnameEn;

    public String getRegionName() {
        return regionName;
    }

    public String getRegionShortnameEn() {
        return regionShortnameEn;
    }

    @Override
    public int compareTo(HotCityBean o) {
        return regionShortnameEn.compareToIgnoreCase(o.regionShortnameEn);
    }
}
