/*
 * Contract for a subject that registers Watchers and broadcasts keyed events to them.
 */
package obdemex.com.maikefeng.control;

public interface Watched {
    public void addWatcher(Watcher watcher);

    public void removeWatcher(Watcher watcher);

    public void notifyWatchers(IssueKey key, Object obj);
}
