package qlocker.common.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// SKELETON
public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
