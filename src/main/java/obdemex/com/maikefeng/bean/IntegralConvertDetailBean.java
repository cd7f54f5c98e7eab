package obdemex.com.maikefeng.bean;

/**
 * 积分商品详情. Unlike IntegralConvertBean, the server sends these keys in camelCase; mallPrice is
 * an integer string, content is HTML and bannerImgs a comma-separated list of image urls.
 */
public class IntegralConvertDetailBean {
    private int id;
    private String name;
    private String mallPrice;
    private String content;
    private String bannerImgs;
    private String logo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMallPrice() {
        return mallPrice;
    }

    public String getContent() {
        return content;
    }

    public String getBannerImgs() {
        return bannerImgs;
    }

    public String getLogo() {
        return logo;
    }
}
