package obdemex.com.maikefeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import obdemex.com.maikefeng.http.HttpUtil;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for runs and tests: it brings up each activity the app starts, sends results back to the
 * one that asked, destroys finished ones and keeps time going on the main looper.
 */
public class Host {
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final List<Integer> requestCodes = new ArrayList<>();
    /** Intents for other apps (camera, market...), with the activity that sent them. */
    public final List<Intent> external = new ArrayList<>();
    final List<Activity> externalFrom = new ArrayList<>();
    final List<Integer> externalCodes = new ArrayList<>();
    /** The name of each screen that came to the front, in order. */
    public final List<String> screens = new ArrayList<>();

    /** Opens a screen as the user would, once the screens already open have their answers. */
    public Host launch(Class<? extends Activity> cls) {
        if (!stack.isEmpty()) {
            settle();
        }
        open(new Intent(Intent.ACTION_MAIN).setClassName("obdemex.com.maikefeng", cls.getName()), -1);
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> cls) {
        Activity top = top();
        if (!cls.isInstance(top)) {
            throw new AssertionError("front screen is " + (top == null ? "none" : top.getClass().getSimpleName())
                    + ", not " + cls.getSimpleName());
        }
        return (T) top;
    }

    /** Lets the given time pass on the main looper, following what the app starts and finishes. */
    public Host run(long millis) {
        follow();
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - t)));
            follow();
        }
        return this;
    }

    /** Waits in real time (for the server's answers) until the condition holds. */
    public Host waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            if (condition.getAsBoolean()) {
                return this;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; front screen: " + (top() == null ? "none" : top().getClass().getSimpleName()));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Answers the latest request made to another app (the camera, say) with a result. */
    public Host answer(int resultCode, Intent data) {
        int last = external.size() - 1;
        deliver(externalFrom.remove(last), externalCodes.remove(last), resultCode, data);
        external.remove(last);
        return run(0);
    }

    void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = top();
            if (top != null) {
                ShadowActivity.IntentForResult next;
                while ((next = shadowOf(top).getNextStartedActivityForResult()) != null) {
                    if (next.intent.getComponent() == null) {
                        external.add(next.intent);
                        externalFrom.add(top);
                        externalCodes.add(next.requestCode);
                    } else {
                        open(next.intent, next.requestCode);
                        changed = true;
                        // what the new screen starts is its own (the started list is shared)
                        break;
                    }
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    boolean wasTop = i == stack.size() - 1;
                    ActivityController<? extends Activity> controller = stack.remove(i);
                    int requestCode = requestCodes.remove(i);
                    if (!activity.isDestroyed()) {
                        controller.pause().stop().destroy();
                    }
                    if (wasTop && !stack.isEmpty()) {
                        if (requestCode >= 0) {
                            ShadowActivity shadow = shadowOf(activity);
                            deliver(top(), requestCode, shadow.getResultCode(), shadow.getResultIntent());
                        }
                        stack.get(stack.size() - 1).resume();
                        screens.add(top().getClass().getSimpleName());
                    }
                    changed = true;
                }
            }
        }
    }

    void open(Intent intent, int requestCode) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(controller);
            requestCodes.add(requestCode);
            controller.setup();
            screens.add(cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits until the app's requests are answered and their answers handled. */
    public Host settle() {
        do {
            waitFor(() -> calls() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            run(100);
        } while (calls() > 0);
        return this;
    }

    static int calls() {
        Retrofit retrofit = ReflectionHelpers.getStaticField(HttpUtil.class, "retrofit");
        return ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
    }

    /** Destroys every screen still open, once the answers they wait for are handled. */
    public void closeAll() {
        if (!stack.isEmpty()) {
            settle();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isDestroyed()) {
                stack.get(i).pause().stop().destroy();
            }
        }
        stack.clear();
        requestCodes.clear();
    }

    static void deliver(Activity to, int requestCode, int resultCode, Intent data) {
        ReflectionHelpers.callInstanceMethod(Activity.class, to, "onActivityResult",
                ClassParameter.from(int.class, requestCode), ClassParameter.from(int.class, resultCode),
                ClassParameter.from(Intent.class, data));
    }
}
