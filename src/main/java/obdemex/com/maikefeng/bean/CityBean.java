package obdemex.com.maikefeng.bean;

/**
 * A city for the local search list: its name and its pinyin.
 */
public class CityBean {
    private String name;
    private String pinyin;
    private boolean check;

    public CityBean(String name, String pinyin, boolean check) {
        this.name = name;
        this.pinyin = pinyin;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
