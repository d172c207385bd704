/*
 * Robolectric tests of the main activity's startup and drawer. The first checks that onCreate
 * leaves the static keypad, the ad helper and the theme screen in place. The second taps every
 * drawer radio in turn and checks fragment swaps, the drawer closing, radio checks, started
 * intents and finishing. Fragment checks go through screen, which first lets queued transactions
 * run.
 */
package norvonor.askordth.hindikeyboard;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RadioButton;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import norvonor.base.ActivityStack;
import norvonor.base.SettingsFragment;
import norvonor.base.ThemeSelectFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeypadMainActivityTest {

    private Fragment screen(KeypadMainActivity activity) {
        // Advancing the clock by a second runs pending fragment commits and delayed main-loop
        // tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Returns the radio so its checked state can be read after later taps.
     */
    private RadioButton tap(KeypadMainActivity activity, int id) {
        RadioButton radio = activity.findViewById(id);
        radio.performClick();
        return radio;
    }

    @Test
    public void startShowsThemesAndSetsKeypad() {
        KeypadMainActivity activity = Robolectric.setupActivity(KeypadMainActivity.class);
        assertSame(activity, KeypadMainActivity.keypad);
        assertTrue(activity.adHelper != null);
        assertTrue(screen(activity) instanceof ThemeSelectFragment);
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void drawerItemsNavigateAndStartTheirActions() {
        KeypadMainActivity activity = Robolectric.setupActivity(KeypadMainActivity.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation so the close started by the tap is the only slide in progress.
        drawer.openDrawer(GravityCompat.START, false);
        // radio1 maps to drawer position 1, the settings screen.
        RadioButton settings = tap(activity, R.id.radio1);
        assertTrue(screen(activity) instanceof SettingsFragment);
        drawer.computeScroll(); // a drawn frame would end the slide
        screen(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        RadioButton themes = activity.findViewById(R.id.radio0);
        // The radios act as one group, so checking settings leaves themes unchecked, and the
        // reverse.
        assertTrue(settings.isChecked());
        assertFalse(themes.isChecked());
        tap(activity, R.id.radio0);
        assertTrue(screen(activity) instanceof ThemeSelectFragment);
        assertFalse(settings.isChecked());

        ShadowActivity shadow = shadowOf(activity);
        // Each getNextStartedActivity call removes the intent it returns, so every assertion sees
        // only the latest tap's intent.
        tap(activity, R.id.radio2);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadow.getNextStartedActivity().getAction());
        tap(activity, R.id.radio3);
        // Row 3 only shows the input method picker, so nothing was started.
        assertNull(shadow.getNextStartedActivity());
        String link = "market://details?id=norvonor.askordth.hindikeyboard";
        tap(activity, R.id.radio4);
        // The chooser carries the share intent as EXTRA_INTENT, whose text is the market link.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
        tap(activity, R.id.radio5);
        assertEquals(link, shadow.getNextStartedActivity().getDataString());
        tap(activity, R.id.radio6);
        assertTrue(activity.isFinishing());
        // Finishing removes the activity from ActivityStack immediately.
        assertFalse(ActivityStack.getInstance().activities.contains(activity));
    }
}
