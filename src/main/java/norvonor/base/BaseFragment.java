/*
 * Common fragment base for the app's screens; it adds nothing to the AndroidX Fragment.
 */
package norvonor.base;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public class BaseFragment  extends androidx.fragment.app.Fragment {

}
