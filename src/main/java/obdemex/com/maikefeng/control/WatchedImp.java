/*
 * Keeps one process-wide set of Watchers and sends each event, an IssueKey plus a payload, to
 * every registered one. Callers get the shared instance through getInstance, register with
 * addWatcher, and later call removeWatcher. Any code can then broadcast through notifyWatchers.
 * The watcher set is the only shared state, and each access locks on it.
 */
package obdemex.com.maikefeng.control;

import java.util.HashSet;
import java.util.Set;

/**
 * 观察者模式之被观察者
 */
public class WatchedImp implements Watched {

    // 观察者集合
    private Set<Watcher> mWatchers = new HashSet<>();

    // 懒汉式单例模式
    private static volatile WatchedImp mWatchedImp;

    private WatchedImp() {
    }

    // 提供对外访问的入口
    public static WatchedImp getInstance() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two threads from both creating an instance.
        if (mWatchedImp == null) {
            synchronized (WatchedImp.class) {
                if (mWatchedImp == null) {
                    mWatchedImp = new WatchedImp();
                }
            }

        }
        return mWatchedImp;
    }

    /**
     * 添加观察者
     */
    @Override
    public void addWatcher(Watcher watcher) {
        synchronized (mWatchers) {
            mWatchers.add(watcher);
        }
    }

    /**
     * 移除观察者
     */
    @Override
    public void removeWatcher(Watcher watcher) {
        synchronized (mWatchers) {
            mWatchers.remove(watcher);
        }
    }

    /**
     * 通知观察者
     */
    @Override
    public void notifyWatchers(IssueKey key, Object obj) {
        Set<Watcher> watchers;
        // Copies the set under the lock, then calls watchers outside it. A watcher that adds or
        // removes itself inside notify therefore does not alter the set being iterated, and slow
        // callbacks do not block registration.
        synchronized (mWatchers) {
            watchers = new HashSet<>(mWatchers);
        }
        for (Watcher watcher : watchers) {
            watcher.notify(key, obj);
        }
    }

}
