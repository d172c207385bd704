/*
 * Reports whether a mobile or Wi-Fi network is connected or connecting, using
 * ConnectivityManager's per-type network info.
 */
package norvonor.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkUtils {

    @SuppressLint("NewApi")
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                // Mobile is checked first; Wi-Fi is consulted only when mobile is absent or down.
                NetworkInfo netInfo = connectivity.getNetworkInfo(ConnectivityManager
                        .TYPE_MOBILE);
                NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager
                        .TYPE_WIFI);
                if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                    return true;
                }
                // A device without that network type gets null here, which yields false.
                if (wifiInfo == null) {
                    return false;
                }
                if (wifiInfo.isConnectedOrConnecting()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
           Toast.makeText(context, "Please connect to Internet...", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
