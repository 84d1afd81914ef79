package com.soldavia.shivjayantiwallpaper

/**
 * Despite its name, imageUrl holds an Int, not a URL string.
 */
data class WallpaperItem(val imageUrl: Int)
