package uz.salesdoctor.sd_audit.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import androidx.exifinterface.media.ExifInterface
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageCompressUtils {

    /**
     * Turns a camera capture into the photo the app keeps: upright (by its EXIF orientation),
     * scaled to fit the server's photo config (maxWidth x maxHeight, never enlarged), with the name
     * and the date stamped in its lower left corner, saved as JPEG at the config's quality into a new
     * file of the "PhotoReport" folder. Returns that file's path; the capture itself is left to the
     * caller. Throws when the capture cannot be read or written.
     */
    fun compress(srcPath: String, context: Context, name: String?, date: String): String {
        val config = PrefStorage.preferenceManager.getPhotoPreference()
        val source = File(srcPath).inputStream().buffered().use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot decode $srcPath")

        val orientation = File(srcPath).inputStream().buffered().use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }
        val upright = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        val scale = minOf(1.0, config.maxWidth / upright.width, config.maxHeight / upright.height)
        val width = maxOf(1, (upright.width * scale).toInt())
        val height = maxOf(1, (upright.height * scale).toInt())
        val bitmap = Bitmap.createScaledBitmap(upright, width, height, true).copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = maxOf(12f, minOf(width, height) / 24f)
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
        }
        val lines = listOfNotNull(name?.takeIf { it.isNotBlank() }, date)
        var y = height - paint.textSize * (lines.size - 1) - paint.textSize / 2
        for (line in lines) {
            canvas.drawText(line, paint.textSize / 2, y, paint)
            y += paint.textSize
        }

        val dir = context.getExternalFilesDir("PhotoReport") ?: File(srcPath).parentFile
        dir?.mkdirs()
        val target = File(dir, "c_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, config.compress, it) }
        return target.absolutePath
    }
}
