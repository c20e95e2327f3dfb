package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a method signature;
 * the Android 15 jar lacks it, so WallpaperManager could not be loaded in tests without it.
 */
public final class WallpaperDescription {
}
