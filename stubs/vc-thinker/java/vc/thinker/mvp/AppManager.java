/*
 * Replacement for the vendor MVP library vc.thinker.mvp (not served anywhere): the stack of open
 * activities.
 */
package vc.thinker.mvp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static final List<Activity> activities = new ArrayList<Activity>();

    /** Adds the activity to the stack. */
    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Takes the activity off the stack (the MVP base classes call this in onDestroy). */
    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity on the stack. */
    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Finishes the open activities of this class. */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
