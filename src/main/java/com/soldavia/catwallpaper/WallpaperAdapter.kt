/*
 * Feeds a fixed list of wallpaper drawables into a RecyclerView grid, one items layout per entry.
 * Each bound tile has two actions. Tapping the tile opens SetWalpaper with the drawable id as an
 * extra. Tapping the download text decodes the drawable to a bitmap and inserts it into MediaStore
 * as a JPEG. On versions below Q, the write-storage permission is checked first; if it is missing,
 * the permission is requested and that tap saves nothing.
 */
package com.soldavia.catwallpaper

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.soldavia.shivjayantiwallpaper.WallpaperItem

/**
 * The adapter only reads the list it is given; position i in the grid shows wallpaperList[i].
 */
class WallpaperAdapter(private val wallpaperList: List<WallpaperItem>) :
    RecyclerView.Adapter<WallpaperAdapter.ViewHolder>() {

    companion object {
        /**
         * Passed to requestPermissions so the hosting activity can tell this request apart in its
         * permission result callback.
         */
        private const val REQUEST_WRITE_EXTERNAL_STORAGE = 1 // Define the request code
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so the layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.items, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wallpaperItem = wallpaperList[position]
        holder.bind(wallpaperItem)
    }

    override fun getItemCount(): Int {
        return wallpaperList.size
    }

    /**
     * An inner class so downloadImage can reach the companion's request code through the adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.imgview)
        private val downloadTextView: TextView = itemView.findViewById(R.id.download)

        /**
         * Listeners are replaced on every bind, so a recycled holder always acts on the item at
         * its current position.
         */
        fun bind(wallpaperItem: WallpaperItem) {
            // Set the image resource to the ImageView
            imageView.setImageResource(wallpaperItem.imageResource)

            // Set click listener for the item view
            itemView.setOnClickListener {
                // Open the wallpaper preview screen
                navigateToSetWallpaperActivity(itemView.context, wallpaperItem.imageResource)
            }

            // Set click listener for the download TextView
            downloadTextView.setOnClickListener {
                // Download the image
                downloadImage(itemView.context, wallpaperItem.imageResource)
            }
        }

        /**
         * The extra key must match the one SetWalpaper reads.
         */
        private fun navigateToSetWallpaperActivity(context: Context, imageResource: Int) {
            val intent = Intent(context, SetWalpaper::class.java)
            intent.putExtra("imageResource", imageResource)
            context.startActivity(intent)
        }

        /**
         * itemView.context is cast to Activity here, so the grid must be hosted in an Activity
         * context. After the user grants the permission, the image is saved only on a later tap,
         * because this call has already returned.
         */
        private fun downloadImage(context: Context, imageResource: Int) {
            // Check storage permission for Android version < 10
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                // Permission is not granted, request it
                ActivityCompat.requestPermissions(
                    (context as Activity),
                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_WRITE_EXTERNAL_STORAGE
                )
                return
            }

            // Permission is granted or Android version >= 10, proceed with saving the image
            val bitmap = BitmapFactory.decodeResource(context.resources, imageResource)
            saveImageToStorage(context, bitmap)
        }

        private fun saveImageToStorage(context: Context, bitmap: Bitmap) {
            // The name comes from the current time in milliseconds, for example
            // image_1234567890123.jpg, so two saves in the same millisecond would get the same
            // display name.
            val filename = "image_${System.currentTimeMillis()}.jpg"
            val contentResolver = context.contentResolver

            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH is added only from Q on, placing the file under the Pictures
                // directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
            }

            // insert can return null, in which case nothing is written and no toast is shown.
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            uri?.let {
                // use closes the stream even if compress throws; quality 100 is the highest JPEG
                // quality setting.
                contentResolver.openOutputStream(it).use { outputStream ->
                    outputStream?.let { stream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    }
                    Toast.makeText(context, "Download completed", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }
}
