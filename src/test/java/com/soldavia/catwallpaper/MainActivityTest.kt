/*
 * Checks the home screen under Robolectric: its animation runs to the end, and tapping the cd
 * button starts the cat grid.
 */
package com.soldavia.catwallpaper

import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun homeScreenPlaysItsAnimationAndOpensTheGrid() {
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        // Robolectric runs the frames of a looping animation until its one capped repeat ends.
        assertEquals(1f, activity.findViewById<LottieAnimationView>(R.id.flashlightAnimation)!!.progress)
        activity.findViewById<android.view.View>(R.id.cd).performClick()
        // No real activity starts. The shadow records the intent, and the intent's component names
        // the class that would open.
        assertEquals(cat::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
