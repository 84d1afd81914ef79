/*
 * Inflates each activity layout and finds its named child views once, at construction, so an
 * activity can use typed fields instead of calling findViewById itself. Each class is built only
 * through its companion inflate, which creates the view tree and passes its root to the private
 * constructor.
 */
package com.soldavia.catwallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.soldavia.catwallpaper.R

// Written by hand in place of the view-binding classes that Android's Gradle plugin generates.

class ActivityMainBinding private constructor(val root: View) {
    /**
     * Lookups run during construction. An id missing from the inflated layout gives null, which
     * fails this non-null property at once.
     */
    val flashlightAnimation: LottieAnimationView = root.findViewById(R.id.flashlightAnimation)
    val cd: Button = root.findViewById(R.id.cd)

    companion object {
        // Passing null as the parent leaves the tree unattached, so root can then be set as an
        // activity's content.
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}

class ActivityCatBinding private constructor(val root: View) {
    val recyclerview: RecyclerView = root.findViewById(R.id.recyclerview)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityCatBinding(inflater.inflate(R.layout.activity_cat, null))
    }
}

class ActivitySetWalpaperBinding private constructor(val root: View) {
    val setImg: ImageView = root.findViewById(R.id.setImg)
    val setWallpaperbtn: Button = root.findViewById(R.id.setWallpaperbtn)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivitySetWalpaperBinding(inflater.inflate(R.layout.activity_set_walpaper, null))
    }
}
