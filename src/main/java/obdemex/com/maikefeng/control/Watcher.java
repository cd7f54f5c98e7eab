package obdemex.com.maikefeng.control;

/**
 * 观察者者
 */
public interface Watcher {
    /**
     * @param key   事件
     * @param obj   数据
     */
    void notify(IssueKey key, Object obj);
}
