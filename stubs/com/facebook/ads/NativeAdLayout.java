// Stand-in for the Audience Network's NativeAdLayout, whose library resolves from no registry
// here: a plain FrameLayout that the ad helper puts its banner into.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
