/*
 * Drives the sound dialog from KeypadMainActivity.openSoundList. It checks the listed rows and the
 * initial check marks. It checks that tapping a row's check image stores its position and raw id
 * in SETTINGS and moves the mark. It checks that the play icon starts a MediaPlayer, and that a
 * second tap ends the old player before starting a new one.
 */
package norvonor.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import norvonor.askordth.hindikeyboard.KeypadMainActivity;
import norvonor.askordth.hindikeyboard.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoundListAdapterTest {

    private static int mark(ListView list, int row) {
        // Reads which drawable the check image's background was created from.
        return shadowOf(list.getChildAt(row).findViewById(R.id.ivsel).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listPlaysAndStoresTheChosenSound() {
        KeypadMainActivity activity = Robolectric.setupActivity(KeypadMainActivity.class);
        activity.openSoundList();
        // Lets the dialog lay out its three rows.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, list.getChildCount());
        assertEquals("Default", ((TextView) list.getChildAt(0).findViewById(R.id.txttext)).getText().toString());
        // The Default row hides its play icon while the other rows show theirs.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ivplay).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ivplay).getVisibility());
        // Nothing stored yet, so row 0 carries the checked mark.
        assertEquals(R.drawable.cb_checked, mark(list, 0));
        assertEquals(R.drawable.cb_unchecked, mark(list, 2));

        list.getChildAt(2).findViewById(R.id.ivsel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // Both keys are written together: the row position and the raw resource id.
        assertEquals(2, prefs.getInt("selpos", -1));
        assertEquals(R.raw.sound_tick, prefs.getInt("soundRes", -1));
        assertEquals(R.drawable.cb_unchecked, mark(list, 0));
        assertEquals(R.drawable.cb_checked, mark(list, 2));

        // The player's source is the android.resource URI of the raw id. The shadow player needs
        // media info registered for that source, here 100 ms long with no preparation delay,
        // before it can be started.
        DataSource click = DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + R.raw.sound_click);
        ShadowMediaPlayer.addMediaInfo(click, new ShadowMediaPlayer.MediaInfo(100, 0));
        MediaPlayer[] created = new MediaPlayer[1];
        // Every newly created player overwrites the single slot, so created[0] is always the
        // latest.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        list.getChildAt(1).findViewById(R.id.ivplay).performClick();
        assertEquals(click, shadowOf(created[0]).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(created[0]).getState());

        MediaPlayer first = created[0];
        list.getChildAt(1).findViewById(R.id.ivplay).performClick();
        // The second tap releases the first player and starts a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(created[0]).getState());
    }
}
