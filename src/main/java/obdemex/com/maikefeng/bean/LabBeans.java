package obdemex.com.maikefeng.bean;

/**
 * A hot search word.
 */
public class LabBeans {
    private String name;

    public String getName() {
        return name;
    }
}
