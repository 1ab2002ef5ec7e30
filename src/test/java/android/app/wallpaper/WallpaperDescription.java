/*
 * Empty stand-in for an SDK 36 class that Robolectric 4.18.1's WallpaperManager shadow names: without
 * it WallpaperManager can't load on SDK 35 (NoClassDefFoundError). Test class path only.
 */
package android.app.wallpaper;

/**
 * Declares no members, so it satisfies class loading only.
 */
public class WallpaperDescription {
}
