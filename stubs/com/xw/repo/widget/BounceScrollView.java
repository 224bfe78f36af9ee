// Stand-in for the BounceScrollView library (com.xw.repo.widget), which no registry here serves.
// The plainest NestedScrollView: it scrolls without the bounce at the edges.
package com.xw.repo.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.widget.NestedScrollView;

/**
 * The library's own XML attributes, such as its damping and bounce settings, are passed on here
 * but read by nothing.
 */
public class BounceScrollView extends NestedScrollView {
    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
