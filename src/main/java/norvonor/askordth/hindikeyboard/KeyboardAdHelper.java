/*
 * Both load overloads lead to show. It checks connectivity, clears the container, adds a new
 * banner and starts its load. The second overload builds the banner from its activity argument.
 * refresh works on whichever banner show made last.
 */
package norvonor.askordth.hindikeyboard;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;

import norvonor.base.NetworkUtils;

/**
 * Puts a banner into the container it is given, only while NetworkUtils says the network is up.
 */
public class KeyboardAdHelper {
    /**
     * Null until show has passed the network check once, and refresh does nothing until then.
     */
    private AdView banner;

    /**
     * The stand-in banner has one size, so large changes nothing.
     */
    public void load(Context context, RelativeLayout container, boolean large) {
        show(context, container);
    }

    public void load(Context appContext, Context activity, NativeAdLayout container) {
        show(activity, container);
    }

    private void show(Context context, ViewGroup container) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // When offline, the container keeps what it held and banner keeps the previous view.
            return;
        }
        banner = new AdView(context);
        // Clearing first means repeated loads leave exactly one banner, which is the single child
        // NetworkUtilsTest counts.
        container.removeAllViews();
        container.addView(banner);
        banner.loadAd();
    }

    /**
     * Loads the last banner again.
     */
    public void refresh() {
        if (banner != null) {
            banner.loadAd();
        }
    }
}
