package qlocker.common.bg;

// SKELETON
public final class BackgroundActivity {

    public static void loadBackground(PhotoView view) {
    }
}
