package obdemex.com.maikefeng.bean;

/**
 * One row of my collections (shows) or my followed stars. fk_id is the show or team id;
 * collectionid is the id of the collection row itself, used when reordering.
 */
public class AttentionBean {
    private String collectionid;
    private String fk_id;
    private String logo;
    private String name;
    private String title;
    private String start_time;

    public String getCollectionid() {
        return collectionid;
    }

    public String getFk_id() {
        return fk_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_time() {
        return start_time;
    }
}
