/*
 * Follows one activity through its time in ActivityStack. buildActivity only constructs it, so it
 * is absent until setup runs onCreate, and finish takes it out again. Along the way it checks that
 * screenWidth and screenHeight hold the display's pixel size.
 */
package norvonor.base;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import norvonor.askordth.hindikeyboard.KeypadMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void activityIsHeldFromCreateUntilFinish() {
        ActivityController<KeypadMainActivity> controller = Robolectric.buildActivity(KeypadMainActivity.class);
        KeypadMainActivity activity = controller.get();
        // No lifecycle call has run yet, so the activity has not registered.
        assertFalse(ActivityStack.getInstance().activities.contains(activity));
        controller.setup();
        assertTrue(ActivityStack.getInstance().activities.contains(activity));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.screenWidth);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, activity.screenHeight);
        // Removal happens at finish itself, before any destroy callback is driven.
        activity.finish();
        assertFalse(ActivityStack.getInstance().activities.contains(activity));
    }
}
