/*
 * Shows the cat wallpaper gallery: it fills a list of drawable ids in a fixed order and hands it
 * to WallpaperAdapter inside a two-column staggered grid. Everything then happens in the adapter.
 * A tap on a tile opens the preview and set screen, and a tap on download saves the image, so this
 * activity holds no further logic.
 */
package com.soldavia.catwallpaper

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.soldavia.catwallpaper.databinding.ActivityCatBinding
import com.soldavia.shivjayantiwallpaper.WallpaperItem

class cat : AppCompatActivity() {
    /**
     * An instance field filled in onCreate, so a recreated activity starts again from an empty
     * list and is filled once more.
     */
    private val wallpaperList = mutableListOf<WallpaperItem>()
    private lateinit var binding:ActivityCatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityCatBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The add order is the display order. There are 26 entries, and cat5, cat7 and cat8 each
        // appear twice, so they show as two separate tiles.
        wallpaperList.add(WallpaperItem(R.drawable.cat3))
        wallpaperList.add(WallpaperItem(R.drawable.cat2))
        wallpaperList.add(WallpaperItem(R.drawable.cat4))
        wallpaperList.add(WallpaperItem(R.drawable.cat5))
        wallpaperList.add(WallpaperItem(R.drawable.cat6))
        wallpaperList.add(WallpaperItem(R.drawable.cat7))
        wallpaperList.add(WallpaperItem(R.drawable.cat8))
        wallpaperList.add(WallpaperItem(R.drawable.cat9))
        wallpaperList.add(WallpaperItem(R.drawable.cat10))
        wallpaperList.add(WallpaperItem(R.drawable.cat11))
        wallpaperList.add(WallpaperItem(R.drawable.cat112))
        wallpaperList.add(WallpaperItem(R.drawable.cat13))
        wallpaperList.add(WallpaperItem(R.drawable.cat14))
        wallpaperList.add(WallpaperItem(R.drawable.cat15))
        wallpaperList.add(WallpaperItem(R.drawable.cat16))
        wallpaperList.add(WallpaperItem(R.drawable.cat17))
        wallpaperList.add(WallpaperItem(R.drawable.cat18))
        wallpaperList.add(WallpaperItem(R.drawable.cat19))
        wallpaperList.add(WallpaperItem(R.drawable.cat5))
        wallpaperList.add(WallpaperItem(R.drawable.cat7))
        wallpaperList.add(WallpaperItem(R.drawable.cat8))
        wallpaperList.add(WallpaperItem(R.drawable.cat21))
        wallpaperList.add(WallpaperItem(R.drawable.cat22))
        wallpaperList.add(WallpaperItem(R.drawable.cat23))
        wallpaperList.add(WallpaperItem(R.drawable.cat24))
        wallpaperList.add(WallpaperItem(R.drawable.cat25))
        // Set up RecyclerView and its adapter
        val recyclerView = binding.recyclerview
        // Two vertical spans; the staggered layout lets tiles of different image heights pack
        // without gaps, unlike a uniform grid.
        val layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        // The adapter gets this same list after it is fully filled, so getItemCount returns 26
        // from the first layout pass.
        recyclerView.adapter = WallpaperAdapter(wallpaperList)
    }
}
