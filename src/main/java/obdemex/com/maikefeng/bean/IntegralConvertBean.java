/*
 * Holds one redeemable goods item as getters and setters over private fields whose names copy the
 * keys of the sample JSON above, so renaming a field breaks that correspondence. Counts and ids
 * are ints, while prices, times, HTML content and image URLs stay strings.
 */
package obdemex.com.maikefeng.bean;

public class IntegralConvertBean extends BaseBean{
    /**
     "classify": 1,
     "kc_count": 1,
     "create_time": "2016-07-10 17:33:33",
     "sale_num": 0,
     "count": 1,
     "init_sale_num": 0,
     "content": "<p>\n\t人人苹果</p>\n",
     "banner_imgs": "http://img0.imgtn.bdimg.com/it/u=201705510,1457895509&fm=21&gp=0.jpg",
     "shop_id": 8,
     "mall_price": "88.0",
     "classify_type": 0,
     "guige_value": "id",
     "name": "人人苹果",
     "logo": "http://img5.duitang.com/uploads/item/201507/26/20150726130932_SUzsm.thumb.700_0.jpeg",
     "use_id": 1,
     "market_price": "99.0",
     "id": 18,
     "state": 1,
     "guige": "a"
     */
    private int classify;
    private int kc_count;
    /**
     * Kept as raw date and time text, as in the sample, so callers must parse it themselves.
     */
    private String create_time;
    /**
     * sale_num and init_sale_num are separate ints; the sample has both at 0, and nothing here
     * adds them together.
     */
    private int sale_num;
    private int count;
    private int init_sale_num;
    /**
     * Holds HTML markup, as the sample's p tag with escaped newline and tab shows, so it needs
     * HTML rendering rather than plain text display.
     */
    private String content;
    /**
     * One image URL string in the sample despite the plural name; nothing here splits it into
     * several.
     */
    private String banner_imgs;
    private int shop_id;
    /**
     * Prices are strings such as "88.0" and "99.0"; comparing or summing them requires parsing to
     * a number first, and parsing a null or empty value fails.
     */
    private String mall_price;
    private int classify_type;
    /**
     * guige_value and guige are free text, "id" and "a" in the sample.
     */
    private String guige_value;
    private String name;
    private String logo;
    private int use_id;
    private String market_price;
    private int id;
    private int state;
    private String guige;

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getKc_count() {
        return kc_count;
    }

    public void setKc_count(int kc_count) {
        this.kc_count = kc_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getSale_num() {
        return sale_num;
    }

    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getInit_sale_num() {
        return init_sale_num;
    }

    public void setInit_sale_num(int init_sale_num) {
        this.init_sale_num = init_sale_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBanner_imgs() {
        return banner_imgs;
    }

    public void setBanner_imgs(String banner_imgs) {
        this.banner_imgs = banner_imgs;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getMall_price() {
        return mall_price;
    }

    public void setMall_price(String mall_price) {
        this.mall_price = mall_price;
    }

    public int getClassify_type() {
        return classify_type;
    }

    public void setClassify_type(int classify_type) {
        this.classify_type = classify_type;
    }

    public String getGuige_value() {
        return guige_value;
    }

    public void setGuige_value(String guige_value) {
        this.guige_value = guige_value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getUse_id() {
        return use_id;
    }

    public void setUse_id(int use_id) {
        this.use_id = use_id;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }
}
