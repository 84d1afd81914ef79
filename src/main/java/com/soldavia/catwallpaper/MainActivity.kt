/*
 * Shows the home screen: it inflates the view binding, paints the window white, starts the mobile
 * ads SDK and loads one banner, then plays the animation. Tapping the cd view opens the cat
 * gallery activity.
 */
package com.soldavia.catwallpaper

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.soldavia.catwallpaper.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding : ActivityMainBinding
    private lateinit var adView : AdView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setContentView and before any binding.* access below,
        // which is why it is the lateinit field's first assignment.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get the color from the color resource
        val whiteColor = getColor(android.R.color.white)

        // Set the window background color
        window.decorView.setBackgroundColor(whiteColor)

        //ads//
        adView=findViewById(R.id.adView)

        // The completion callback is empty, so the ad request below is sent without waiting for
        // initialization to report back.
        MobileAds.initialize(this ) {}

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)


        binding.flashlightAnimation.playAnimation()

        // startActivity without finish keeps this screen on the back stack, so Back from the
        // gallery returns here.
        binding.cd.setOnClickListener {
            val intent = Intent(this, cat::class.java)
            startActivity(intent)
        }
    }
}
