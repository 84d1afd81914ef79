/*
 * Drives the cat grid, the SetWalpaper preview and the download button under Robolectric, then
 * checks the state the shadows record. Helpers create the grid lazily, force every tile to lay
 * out, and read back which drawable resource an ImageView was loaded from. Tests click views and
 * then inspect recorded intents, wallpaper calls, toasts, permission requests and content-resolver
 * inserts.
 */
package com.soldavia.catwallpaper

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.WallpaperManager
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class WallpaperJobsTest {
    private val grid by lazy { Robolectric.setupActivity(cat::class.java) }
    private val recycler by lazy {
        grid.findViewById<RecyclerView>(R.id.recyclerview)!!.apply {
            // Tall enough to bind all 26 tiles at once.
            measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(30000, MeasureSpec.EXACTLY))
            // Layout after measure places the children. Without it,
            // findViewHolderForAdapterPosition finds no holders.
            layout(0, 0, 1000, 30000)
        }
    }

    /**
     * Throws if the position has no bound holder, which means the layout above did not reach that
     * tile.
     */
    private fun tile(position: Int) = recycler.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Compares tiles by resource id, not by pixels: the shadow drawable records the id it was
     * created from.
     */
    private fun shown(view: ImageView) = shadowOf(view.drawable).createdFromResId

    private fun preview(intent: Intent) = Robolectric.buildActivity(SetWalpaper::class.java, intent).setup().get()

    @Test
    fun gridShowsEveryCatInOrderInTwoColumns() {
        // Adapter order, repeats included. Its 26 entries match the 26 tiles bound above.
        val order = listOf(3, 2, 4, 5, 6, 7, 8, 9, 10, 11, 112, 13, 14, 15, 16, 17, 18, 19, 5, 7, 8, 21, 22, 23, 24, 25)
        val expected = order.map { grid.resources.getIdentifier("cat$it", "drawable", grid.packageName) }
        assertEquals(2, (recycler.layoutManager as StaggeredGridLayoutManager).spanCount)
        // Position i must show the drawable named by order[i]; for example, position 1 shows cat2.
        assertEquals(expected, expected.indices.map { shown(tile(it).findViewById(R.id.imgview)) })
    }

    @Test
    fun tileOpensPreviewOfItsPictureAndPreviewDefaultsToCat5() {
        tile(1).performClick()
        val intent = shadowOf(grid).nextStartedActivity
        // 0 is the fallback when the extra is absent, so a missing extra fails against cat2.
        assertEquals(R.drawable.cat2, intent.getIntExtra("imageResource", 0))
        assertEquals(R.drawable.cat2, shown(preview(intent).findViewById(R.id.setImg)))
        // Started with no imageResource extra, the preview falls back to cat5.
        assertEquals(R.drawable.cat5, shown(Robolectric.setupActivity(SetWalpaper::class.java).findViewById(R.id.setImg)))
    }

    @Test
    fun buttonSetsShownPictureAsWallpaper() {
        val activity = preview(Intent().putExtra("imageResource", R.drawable.cat9))
        activity.findViewById<View>(R.id.setWallpaperbtn).performClick()
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.cat9))
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast())
    }

    @Implements(WallpaperManager::class)
    class FailingWallpaperManager {
        /**
         * Replaces setResource in tests that list this shadow, so the app's call throws
         * IOException.
         */
        @Implementation
        fun setResource(resid: Int, which: Int): Int = throw IOException("no wallpaper service")
    }

    @Test
    @Config(shadows = [FailingWallpaperManager::class])
    fun failureToSetWallpaperIsToasted() {
        // An empty Intent makes the preview use its default picture before the failing call.
        preview(Intent()).findViewById<View>(R.id.setWallpaperbtn).performClick()
        assertEquals("Failed to set wallpaper", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadSavesJpegToPictures() {
        val out = ByteArrayOutputStream()
        // The test expects the first insert to get id 1 under the external images URI. Registering
        // that URI captures the bytes the app writes.
        shadowOf(grid.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), out)
        tile(0).findViewById<View>(R.id.download).performClick()
        val values = shadowOf(grid.contentResolver).insertStatements.single().contentValues
        assertTrue(values.getAsString(MediaColumns.DISPLAY_NAME).matches(Regex("image_\\d+\\.jpg")))
        assertEquals("image/jpeg", values.getAsString(MediaColumns.MIME_TYPE))
        assertEquals("Pictures", values.getAsString(MediaColumns.RELATIVE_PATH))
        // A JPEG stream starts with FF D8 FF. Masking with 0xff turns the signed bytes into those
        // values.
        assertEquals(listOf(0xff, 0xd8, 0xff), out.toByteArray().take(3).map { it.toInt() and 0xff })
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(sdk = [28])
    fun downloadBelowAndroid10AsksForStoragePermissionAndSavesNothing() {
        tile(0).findViewById<View>(R.id.download).performClick()
        // lastRequestedPermission holds the most recent requestPermissions call made on the
        // activity.
        val request = shadowOf(grid).lastRequestedPermission
        assertEquals(1, request.requestCode)
        assertArrayEquals(arrayOf(WRITE_EXTERNAL_STORAGE), request.requestedPermissions)
        assertTrue(shadowOf(grid.contentResolver).insertStatements.isEmpty())
    }
}
