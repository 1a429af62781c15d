/*
 * Launches MainActivity against the stub server and waits for the All feed to hold cards with the
 * shimmer hidden. It then prints every visible non-blank text of the activity and of the latest
 * dialog, and draws the activity's window into a PNG under target. Native graphics mode lets the
 * drawing produce real pixels.
 */
package com.altedor.wrestling

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altedor.wrestling.view.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The app's start in its host: launches MainActivity against the stub server, prints the texts of
 * its first screen and saves a screenshot. Not part of `mvn test`; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        StubHost.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StubHost.waitUntil {
            (activity.findViewById<RecyclerView?>(R.id.rvAll)?.adapter?.itemCount ?: 0) > 2 &&
                activity.findViewById<View>(R.id.shimmerAllListContainer).visibility == View.GONE
        }
        // The dialog has its own window, so its decor view is walked separately from the
        // activity's.
        listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.window?.decorView)
            .forEach { printTexts(it) }
        val view = activity.window.decorView
        // The bitmap is sized to the laid-out decor view; the output path is relative to the
        // working directory.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
    }

    private fun printTexts(view: View) {
        // isShown is false for a hidden view or one with a hidden ancestor, so whole hidden
        // subtrees are skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
