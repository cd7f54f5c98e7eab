package obdemex.com.maikefeng.bean;

/**
 * 推荐明星, a star or team that can be followed.
 */
public class RecmmentBean {
    private String id;
    private String name;
    private String logo;
    /**
     * Local only: chosen in the list.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
