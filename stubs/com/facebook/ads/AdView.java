// Stand-in for the Audience Network's banner view, whose library resolves from no registry here:
// loadAd reaches no server and the view shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void loadAd() {
    }
}
