/*
 * Bundles a button id, a FrameLayout and a ConstraintLayout Group into one holder whose three
 * fields can each be reassigned after construction.
 */
package com.altedor.wrestling.model

import android.widget.FrameLayout
import androidx.constraintlayout.widget.Group

class YouTubeViewsHolder(
    buttonId: Int,
    frameLayout: FrameLayout,
    group: Group
) {
    var buttonId: Int = buttonId
    var frameLayout: FrameLayout = frameLayout
    var group: Group = group
}
