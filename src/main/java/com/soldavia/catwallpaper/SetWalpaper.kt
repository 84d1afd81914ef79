/*
 * Previews one drawable and sets it as the system wallpaper when the button is tapped. The
 * drawable id arrives as the "imageResource" intent extra, which WallpaperAdapter writes when a
 * grid tile is tapped. onCreate stores that id in a field and shows it in setImg, and setWallpaper
 * later reads the same field. A banner ad is loaded the same way as on the home screen.
 */
package com.soldavia.catwallpaper

import android.app.WallpaperManager
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.soldavia.catwallpaper.databinding.ActivitySetWalpaperBinding

import java.io.IOException

class SetWalpaper : AppCompatActivity() {
    private lateinit var binding: ActivitySetWalpaperBinding
    /**
     * Holds 0 only until onCreate reads the extra; the button's listener is attached afterwards,
     * so setWallpaper always sees the real id.
     */
    private var imageResource: Int = 0
    private lateinit var adView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetWalpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)


        //ads//
        adView=findViewById(R.id.adView)

        MobileAds.initialize(this ) {}

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        // Get image resource from intent extras
        imageResource = intent.getIntExtra("imageResource", R.drawable.cat5)

        // Set the image resource to the preview image view
        binding.setImg.setImageResource(imageResource)

        // Set onClickListener for the button
        binding.setWallpaperbtn.setOnClickListener {
            setWallpaper()
        }
    }

    private fun setWallpaper() {
        val wallpaperManager = WallpaperManager.getInstance(this)

        try {
            // The id passed here is the one previewed above. Only IOException is caught, so a
            // failure reaches the user as the second toast, while any other exception type is not
            // handled here.
            wallpaperManager.setResource(imageResource)
            Toast.makeText(this, "Wallpaper set successfully", Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "Failed to set wallpaper", Toast.LENGTH_SHORT).show()
        }
    }
}
