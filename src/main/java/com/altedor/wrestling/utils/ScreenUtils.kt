/*
 * Converts dp to whole pixels for the context's screen density, truncating the result: for
 * example, 10dp at density 2.75 gives 27.
 */
package com.altedor.wrestling.utils

import android.content.Context
import android.util.TypedValue

object ScreenUtils {

    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
