package com.altedor.wrestling

import android.preference.PreferenceManager
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Log out from Settings. Its own JVM, so the log-in repository it starts keeps its cookies in this
 * test's preferences.
 */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    @Test
    fun logOutFromSettings() {
        val main = Flows.openSettings()
        Flows.logInFromSettings(main)
        @Suppress("DEPRECATION") val defaults = PreferenceManager.getDefaultSharedPreferences(main)
        assertTrue(defaults.getStringSet("PREF_COOKIES", null)!!.any { it.startsWith("fw_session=") })
        val fm = main.supportFragmentManager

        main.findViewById<View>(R.id.btLogout).performClick()
        StubHost.waitUntil { fm.findFragmentByTag("LOG_OUT_FRAGMENT")?.view != null }
        fm.findFragmentByTag("LOG_OUT_FRAGMENT")!!.requireView().findViewById<View>(R.id.btCancelLogOut).performClick()
        StubHost.waitUntil { fm.findFragmentByTag("LOG_OUT_FRAGMENT") == null }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clUserData).visibility)

        main.findViewById<View>(R.id.btLogout).performClick()
        StubHost.waitUntil { fm.findFragmentByTag("LOG_OUT_FRAGMENT")?.view != null }
        val logOut = fm.findFragmentByTag("LOG_OUT_FRAGMENT")!!.requireView()
        assertEquals(R.id.flLogOutContainer, (logOut.parent as View).id)
        logOut.findViewById<View>(R.id.btConfirmLogOut).performClick()
        StubHost.waitUntil { main.findViewById<View>(R.id.clLogInSignUp).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.clUserData).visibility)
        assertEquals(null, fm.findFragmentByTag("LOG_OUT_FRAGMENT"))
        val user = Flows.user(main)
        for (key in listOf("user_id", "user_name", "user_email", "user_image")) assertEquals("", user.getString(key, null))
        assertTrue(defaults.getStringSet("PREF_COOKIES", null)!!.isEmpty())
    }
}
