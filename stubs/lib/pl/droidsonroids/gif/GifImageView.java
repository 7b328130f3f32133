// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif), whose served AAR loads a
// native library no JVM here can load: a plain ImageView that shows the image without animating it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
