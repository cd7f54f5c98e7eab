package obdemex.com.maikefeng.bean;

/**
 * 最新动向bean
 */
public class MyPushBean extends BaseBean {
}
