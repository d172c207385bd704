/*
 * Keeps one shared, process-wide list of live activities; BaseActivity adds each one on creation
 * and removes it when it finishes.
 */
package norvonor.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    public static ActivityStack INSTANCE = new ActivityStack();
    public List<Activity> activities = new ArrayList();

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        this.activities.add(activity);
    }

    /**
     * remove drops only the first matching entry and does nothing if the activity is not in the
     * list.
     */
    public void pop(Activity activity) {
        this.activities.remove(activity);
    }
}
