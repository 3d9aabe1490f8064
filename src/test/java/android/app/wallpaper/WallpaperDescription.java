// Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, missing from SDK 35: without
// it WallpaperManager can't load in tests.
package android.app.wallpaper;

/**
 * Declares no members, since loading needs only that the class resolve.
 */
public final class WallpaperDescription {
}
