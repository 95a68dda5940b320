package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric's wallpaper shadow names this newer-SDK class in its method
 * signatures, and the SDK 35 jar lacks it, so WallpaperManager could not be loaded in tests.
 */
public final class WallpaperDescription {
}
