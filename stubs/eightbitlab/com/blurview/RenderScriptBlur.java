// Stand-in for the BlurView library's RenderScriptBlur algorithm (eightbitlab.com.blurview), which
// no registry here serves. BlurView's stand-in draws no blur, so this only names the algorithm.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur {
    /**
     * The context is ignored; the library builds its RenderScript from it.
     */
    public RenderScriptBlur(Context context) {
    }
}
