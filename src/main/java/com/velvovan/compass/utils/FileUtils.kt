/*
 * Holds two independent helpers. createFolder builds a folder path under external storage.
 * SharePic writes a bitmap as a PNG under the app cache and turns that file into a content Uri
 * that other apps can be granted.
 */
package com.velvovan.compass.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 文件工具: 创建文件夹, 保存分享图片
 */
object FileUtils {
    //与 AndroidManifest 中 FileProvider 的 authorities 一致
    private const val AUTHORITY = "com.velvovan.compass.fileprovider"

    /**
     * 在外部存储根目录下创建文件夹, path 如 "/Compass/screenshot/"
     */
    fun createFolder(path: String): File {
        val folder = File(Environment.getExternalStorageDirectory().toString() + path)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder
    }

    /**
     * 把图片以 PNG 保存到缓存目录 share/ 下, 返回别的应用可读的 FileProvider Uri; 保存失败返回 null
     */
    fun SharePic(context: Context, bitmap: Bitmap): Uri? {
        val folder = File(context.cacheDir, "share")
        folder.mkdirs()
        // The millisecond timestamp names the file, so each share writes a new file rather than
        // overwriting the last one.
        val file = File(folder, "share_" + System.currentTimeMillis() + ".png")
        try {
            // use closes the stream even when compress throws. compress returning false, meaning
            // the bitmap could not be encoded, ends in null just like an IOException.
            val saved = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            if (!saved) {
                return null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        // getUriForFile throws IllegalArgumentException unless the share folder under the cache
        // directory is covered by the provider's path configuration.
        return FileProvider.getUriForFile(context, AUTHORITY, file)
    }
}
