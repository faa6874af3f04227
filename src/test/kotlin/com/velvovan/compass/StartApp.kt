/*
 * Starts WelcomeActivity, draws its window and any dialog window, centred on it, into shot.png,
 * and prints every non-blank text the windows hold. NATIVE graphics mode is what lets draw produce
 * real pixels.
 */
package com.velvovan.compass

import android.graphics.Bitmap
import android.graphics.Canvas
import com.velvovan.compass.mvp.ui.activity.WelcomeActivity
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: the app as Android starts it, with the server replacement; prints and draws the screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        val activity = start(WelcomeActivity::class.java)
        val windows = listOfNotNull(activity.window.decorView, dialog().window?.decorView)
        val root = windows[0]
        // coerceAtLeast(1) keeps createBitmap from throwing on a zero width or height.
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        windows.forEach { view ->
            canvas.save()
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        File("shot.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName} shows:")
        windows.flatMap { texts(it) }.filter { it.isNotBlank() }.forEach { println(it) }
    }
}
