package io.cxc.user.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, in the order they were created. BaseActivity pushes each screen after its
 * onCreate and removes it in finish.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        // A screen that finished inside its own onCreate is not kept.
        if (!activity.isFinishing() && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open screen that is not of the given class. */
    public void finishAllExcept(Class<?> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != keep) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
