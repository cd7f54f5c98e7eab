package obdemex.com.maikefeng.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so they can be closed together.
 */
public class ActUtil {

    private static ActUtil actUtil;
    private List<Activity> activities = new ArrayList<>();

    public static ActUtil getInstance() {
        if (actUtil == null) {
            actUtil = new ActUtil();
        }
        return actUtil;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing or
     * destroyed (BaseActvity calls this from onDestroy).
     */
    public void killActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity except the given one.
     */
    public void killOntherAct(Activity activity) {
        for (Activity act : new ArrayList<>(activities)) {
            if (act != activity) {
                killActivity(act);
            }
        }
    }

    public void killAllActivity() {
        for (Activity act : new ArrayList<>(activities)) {
            killActivity(act);
        }
    }
}
