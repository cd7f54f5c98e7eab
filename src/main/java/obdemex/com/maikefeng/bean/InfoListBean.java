/*
 * Holds one message of the list as four strings, id, title, content and create_time, which can
 * only be read through getters.
 */
package obdemex.com.maikefeng.bean;

/**
 * 我的消息, one message of the list.
 */
public class InfoListBean {
    private String id;
    private String title;
    private String content;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
