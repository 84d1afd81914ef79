package android.app.wallpaper

// Empty on purpose: Robolectric's WallpaperManager shadow names this API 36 class, which
// android-all 15 lacks; without it WallpaperManager fails to load in tests.
class WallpaperDescription
