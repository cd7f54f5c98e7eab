package obdemex.com.maikefeng.bean;

/**
 * The JSON held by the app's QR codes: type "1" is a show with the given id.
 */
public class QRcodeBean {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
