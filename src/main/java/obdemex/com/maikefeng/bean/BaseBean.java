package obdemex.com.maikefeng.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The response envelope {"code":200,"msg":"...","data":...}; isShow is the calendar's top-level
 * list of days that have shows. Subclasses must not declare code, msg, data or isShow again.
 */
public class BaseBean<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
    private List<Integer> isShow;

    public BaseBean() {
    }

    public BaseBean(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public List<Integer> getIsShow() {
        return isShow;
    }
}
