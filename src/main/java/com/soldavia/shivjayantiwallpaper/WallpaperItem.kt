/*
 * Holds one wallpaper image as an integer value, and two items with the same integer count as
 * equal because it is a data class.
 */
package com.soldavia.shivjayantiwallpaper

data class WallpaperItem(val imageResource: Int)
