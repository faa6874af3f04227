/*
 * Turns a picked Uri into a File. A file Uri maps straight to its path, a content Uri is streamed
 * into a new timestamp-named file in the cache directory, and any other scheme gives null.
 */
package com.velvovan.compass.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Uri 转文件
 */
object UriUtils {
    /**
     * file:// 直接给出文件; content:// 通过 ContentResolver 复制到缓存目录, 给出复制的文件; 失败返回 null
     */
    fun uri2File(context: Context, uri: Uri): File? {
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path?.let { File(it) }
            ContentResolver.SCHEME_CONTENT -> copyToCache(context, uri)
            else -> null
        }
    }

    private fun copyToCache(context: Context, uri: Uri): File? {
        val file = File(context.cacheDir, System.currentTimeMillis().toString() + "_picture")
        return try {
            // A provider that returns no stream gives null before the copy file is created.
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
