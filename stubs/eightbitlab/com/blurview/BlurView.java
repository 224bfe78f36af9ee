// Stand-in for the BlurView library (eightbitlab.com.blurview), which no registry here serves.
// The plainest FrameLayout: it keeps the blur settings and shows the frame-clear drawable behind
// its children instead of a blurred copy of the root.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private ViewGroup rootView;
    private float blurRadius;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The algorithm and the stored blur radius go unused here; the library blurs the root's
     * content with them.
     */
    public BlurView setupWith(ViewGroup rootView, RenderScriptBlur algorithm) {
        this.rootView = rootView;
        return this;
    }

    public BlurView setFrameClearDrawable(Drawable frameClearDrawable) {
        setBackground(frameClearDrawable);
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }
}
