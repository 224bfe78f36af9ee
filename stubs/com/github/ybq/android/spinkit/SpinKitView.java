// Stand-in for the Android-SpinKit library (com.github.ybq.android.spinkit), which no registry
// here serves. The plainest ProgressBar: the platform's indeterminate spinner.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * SpinKit's style and colour attributes are ignored, so the platform spinner shows instead of the
 * library's animated sprite.
 */
public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
