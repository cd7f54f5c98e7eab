/*
 * Declares a generic parse from a content string into an object's type.
 */
package obdemex.com.maikefeng.bean;

public interface BaseBeanInterface  {

    /**
     *  在基类里封装json数据
     * @param content
     */
     public <E> E paserObject(String content, E object);


}
