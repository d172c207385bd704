/*
 * Converts density-independent pixels to whole screen pixels for the current display.
 */
package norvonor.askordth.hindikeyboard;

import android.content.Context;

public class DisplayUtils {

    /**
     * dp times the screen density, rounded: 20 dp at density 3 is 60 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
