/*
 * Extends AppCompatEditText so an optional listener is told about each key event before the input
 * method sees it. Normal handling then continues.
 */
package com.altedor.wrestling.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class WrestlingEditText : AppCompatEditText {
    private var setBadgeVisibility: SetBadgeVisibility? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This runs for every key event, both down and up, so the listener can fire more than once per
     * key press. With no listener set, behaviour is unchanged.
     */
    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        setBadgeVisibility?.setVisibility()
        return super.dispatchKeyEventPreIme(event)
    }

    fun setListener(setBadgeVisibility: SetBadgeVisibility?) {
        this.setBadgeVisibility = setBadgeVisibility
    }

    interface SetBadgeVisibility {
        fun setVisibility()
    }
}
