/*
 * Checks NetworkUtils.isNetworkAvailable through Robolectric's connectivity shadow and through the
 * ad banner that it gates. Tests set the mobile and wifi NetworkInfo entries directly, so only
 * those two entries decide the answer. A context whose connectivity lookup throws covers the error
 * path, which must show a toast and answer false.
 */
package norvonor.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import norvonor.askordth.hindikeyboard.KeypadMainActivity;
import norvonor.askordth.hindikeyboard.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));

    /**
     * The coarse state takes the detailed state's name. That works for CONNECTED, CONNECTING and
     * DISCONNECTED; valueOf would throw for a detailed state such as AUTHENTICATING, which has no
     * coarse namesake.
     */
    private static NetworkInfo info(NetworkInfo.DetailedState state, int type) {
        return ShadowNetworkInfo.newInstance(state, type, 0, true, NetworkInfo.State.valueOf(state.name()));
    }

    /**
     * Each call starts a fresh activity and opens settings, whose ad container then holds 0 or 1
     * banners.
     */
    private int bannersInSettings() {
        KeypadMainActivity activity = Robolectric.setupActivity(KeypadMainActivity.class);
        activity.findViewById(R.id.radio1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((RelativeLayout) activity.findViewById(R.id.adContainer)).getChildCount();
    }

    @Test
    public void bannerIsAddedOnlyWhileTheNetworkIsUp() {
        // With both entries null there is no network, so the container stays empty.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertEquals(0, bannersInSettings());
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI));
        // Wifi connected gives exactly one banner, because show clears the container before
        // adding.
        assertEquals(1, bannersInSettings());
    }

    @Test
    public void mobileThenWifiCountWhenConnectedOrConnecting() {
        // Mobile connecting already counts as available, with wifi absent.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_MOBILE));
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertTrue(NetworkUtils.isNetworkAvailable(app));
        // Mobile disconnected with wifi still null answers no.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE));
        assertFalse(NetworkUtils.isNetworkAvailable(app));
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI));
        assertFalse(NetworkUtils.isNetworkAvailable(app));
        // Wifi connected alone is enough even while mobile is disconnected.
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI));
        assertTrue(NetworkUtils.isNetworkAvailable(app));
    }

    @Test
    public void failureToastsAndSaysNo() {
        // Throws for the connectivity service only and passes every other lookup to the
        // application.
        Context failing = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                if (Context.CONNECTIVITY_SERVICE.equals(name)) {
                    throw new SecurityException("no ACCESS_NETWORK_STATE");
                }
                return super.getSystemService(name);
            }
        };
        assertFalse(NetworkUtils.isNetworkAvailable(failing));
        assertEquals("Please connect to Internet...", ShadowToast.getTextOfLatestToast());
    }
}
