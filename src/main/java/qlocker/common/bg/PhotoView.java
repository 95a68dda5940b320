/*
 * An ImageView fixed to center-crop scaling, so an image of any aspect ratio fills the view
 * without being distorted.
 */
package qlocker.common.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The lock screen's background image, filling the view and cropped to it.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
