/*
 * Tests the settings screen reached through drawer radio1: its switches against SettingsStore, its
 * two height bars against HeightPrefs, and the sound icon, which works only with the sound switch
 * on. Each test sets up a fresh activity. openSettings taps the row and idles the looper so the
 * fragment commit runs before its view is read.
 */
package norvonor.base;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import norvonor.askordth.hindikeyboard.HeightPrefs;
import norvonor.askordth.hindikeyboard.KeyboardState;
import norvonor.askordth.hindikeyboard.KeypadMainActivity;
import norvonor.askordth.hindikeyboard.R;
import norvonor.askordth.hindikeyboard.SettingsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private KeypadMainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(KeypadMainActivity.class);
    }

    private View openSettings() {
        activity.findViewById(R.id.radio1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /**
     * setProgress does not call onStopTrackingTouch, so the test calls the listener itself, as
     * lifting a finger would.
     */
    private void release(SeekBar bar, int step) {
        bar.setProgress(step);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void switchesShowAndSaveTheirSettings() {
        SettingsStore settings = SettingsStore.getInstance(activity);
        // Stored before opening, so the switch has to show it.
        settings.setVibrate(true);
        View screen = openSettings();
        assertTrue(((SwitchCompat) screen.findViewById(R.id.sc_vibrate)).isChecked());
        assertFalse(((SwitchCompat) screen.findViewById(R.id.sc_revert)).isChecked());
        int[] ids = {R.id.sc_vibrate, R.id.sc_autosel, R.id.sc_insspace, R.id.sc_revert, R.id.sc_sound};
        // Each click toggles: vibrate goes from on to off, the other four from off to on.
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
        assertFalse(settings.isVibrate());
        assertTrue(settings.isAutoSelect() && settings.isInsertSpace() && settings.isRevert());
        assertTrue(settings.isSoundEnabled());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void heightBarsStoreTheirStepAndBase() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The first-use bases: a third of the screen height for portrait and half the width for
        // landscape.
        int portraitBase = metrics.heightPixels / 3;
        int landBase = metrics.widthPixels / 2;
        HeightPrefs heights = new HeightPrefs(activity);
        View screen = openSettings();
        SeekBar portrait = screen.findViewById(R.id.seekBarHeight);
        SeekBar land = screen.findViewById(R.id.seekBarLandHeight);
        // First use: the unadjusted bases, at the step that maps to them.
        assertEquals(portraitBase, heights.getPortraitBase());
        assertEquals(2, portrait.getProgress());
        assertEquals(landBase, heights.getLandBase());
        assertEquals(2, land.getProgress());

        // From step 2 to step 10 is 8 steps and adds 160 px, so each step is 20 px, or 10 dp at
        // density 2.
        release(portrait, 10);
        assertEquals(portraitBase + 160, heights.getPortraitBase());
        assertEquals(10, heights.getPortraitProgress());
        // From step 2 to step 0 is 2 steps down, taking 40 px off the landscape base.
        release(land, 0);
        assertEquals(landBase - 40, heights.getLandBase());
        assertEquals(0, heights.getLandProgress());

        // Leaving and reopening builds a new fragment, which must take its bar positions from the
        // stored steps.
        activity.findViewById(R.id.radio0).performClick();
        screen = openSettings();
        assertEquals(10, ((SeekBar) screen.findViewById(R.id.seekBarHeight)).getProgress());
        assertEquals(0, ((SeekBar) screen.findViewById(R.id.seekBarLandHeight)).getProgress());
    }

    @Test
    public void soundIconOpensTheListOnlyWithSoundOn() {
        // Reset so that a value left by an earlier test cannot satisfy the final assertion.
        KeyboardState.pendingAction = 0;
        View screen = openSettings();
        screen.findViewById(R.id.ivsetsound).performClick();
        // With sound off the icon only toasts: no dialog opens and the pending action stays 0.
        assertEquals("Please Enable Sound!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, KeyboardState.pendingAction);

        screen.findViewById(R.id.sc_sound).performClick();
        screen.findViewById(R.id.ivsetsound).performClick();
        // With sound on the icon sets the pending action and opens the activity's sound dialog.
        assertEquals(7, KeyboardState.pendingAction);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
