/*
 * Tests the theme grid and the keyboard-visibility check on the theme screen. Each test starts
 * after setup and an idle pass, so the fragment is attached and laid out.
 */
package norvonor.askordth.hindikeyboard;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeSelectTest {
    private KeypadMainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(KeypadMainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setBackgroundColor gives a ColorDrawable, so the cast holds, and the colour is 0 for
     * unframed cells.
     */
    private static int mark(GridView grid, int pos) {
        return ((ColorDrawable) grid.getChildAt(pos).getBackground()).getColor();
    }

    @Test
    public void tappingAThemeStoresAndMarksIt() {
        GridView grid = activity.findViewById(R.id.store_grid);
        assertEquals(4, grid.getChildCount());
        // Nothing stored yet, so theme 0 is framed.
        assertEquals(ThemeAdapter.MARK_COLOR, mark(grid, 0));
        grid.getChildAt(3).performClick();
        // Lets the grid rebind its cells after notifyDataSetChanged.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, SettingsStore.getInstance(activity).getTheme());
        assertEquals(0, mark(grid, 0));
        assertEquals(ThemeAdapter.MARK_COLOR, mark(grid, 3));
    }

    @Test
    public void keyboardOverFifteenPercentOfTheRootSwapsTheButton() {
        View root = activity.findViewById(R.id.root_view);
        View decor = root.getRootView();
        View button = activity.findViewById(R.id.show_keyboard);
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);

        decor.layout(0, 0, decor.getWidth(), frame.bottom * 100 / 84);
        // Calls the fragment's global-layout listener, which sets keyboardVisible and swaps the
        // button background.
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(KeypadMainActivity.keyboardVisible);
        assertEquals(R.drawable.popup_down, shadowOf(button.getBackground()).getCreatedFromResId());

        decor.layout(0, 0, decor.getWidth(), frame.bottom * 100 / 86);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertFalse(KeypadMainActivity.keyboardVisible);
        assertEquals(R.drawable.popup_up, shadowOf(button.getBackground()).getCreatedFromResId());
    }
}
