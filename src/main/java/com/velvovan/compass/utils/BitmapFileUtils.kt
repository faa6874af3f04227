/*
 * Writes a Bitmap as a JPEG at quality 100 and returns the absolute path; it returns an empty
 * string when compress reports failure or an IOException occurs.
 */
package com.velvovan.compass.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 图片保存
 */
object BitmapFileUtils {
    /**
     * 把图片以 JPEG 保存到 path (自动创建上级目录), 返回保存的文件路径; 保存失败返回 ""
     */
    fun saveBitmap(bitmap: Bitmap, path: String): String {
        val file = File(path)
        file.parentFile?.mkdirs()
        return try {
            // use closes the stream even when compress throws.
            if (FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }) file.absolutePath else ""
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }
}
