/*
 * Logs in from Settings, then checks that the log-out dialog can first be cancelled and then
 * confirmed. After a confirmed log-out, the user preferences hold empty strings and the cookie set
 * is empty, both in memory and in the preferences file on disk. A session cookie from a second
 * log-in is then refused by the server once that session is logged out. logOut() opens the log-out
 * fragment, checks its container, confirms, and waits until the log-in panel is visible again.
 */
package com.altedor.wrestling

import android.preference.PreferenceManager
import android.view.View
import com.altedor.wrestling.view.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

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
        // Logging in leaves a session cookie in the PREF_COOKIES set of the default preferences.
        assertTrue(defaults.getStringSet("PREF_COOKIES", null)!!.any { it.startsWith("fw_session=") })
        val fm = main.supportFragmentManager

        main.findViewById<View>(R.id.btLogout).performClick()
        StubHost.waitUntil { fm.findFragmentByTag("LOG_OUT_FRAGMENT")?.view != null }
        // Cancelling removes the fragment and keeps the user data shown.
        fm.findFragmentByTag("LOG_OUT_FRAGMENT")!!.requireView().findViewById<View>(R.id.btCancelLogOut).performClick()
        StubHost.waitUntil { fm.findFragmentByTag("LOG_OUT_FRAGMENT") == null }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clUserData).visibility)

        logOut(main)
        assertEquals(View.GONE, main.findViewById<View>(R.id.clUserData).visibility)
        assertEquals(null, fm.findFragmentByTag("LOG_OUT_FRAGMENT"))
        val user = Flows.user(main)
        // Each key must be present as an empty string; a removed key would return the null default
        // and fail.
        for (key in listOf("user_id", "user_name", "user_email", "user_image")) assertEquals("", user.getString(key, null))
        assertTrue(defaults.getStringSet("PREF_COOKIES", null)!!.isEmpty())
        val file = File(main.dataDir, "shared_prefs/${main.packageName}_preferences.xml")
        // The in-memory set is already empty, but the XML file is written later, so the test waits
        // for the file to lose the session cookie.
        StubHost.waitUntil { !file.readText().contains("fw_session") }

        // A second log-in opens a new session, and a second log-out ends it at the server.
        Flows.logInFromSettings(main)
        // single() also requires exactly one session cookie after the second log-in.
        val session = defaults.getStringSet("PREF_COOKIES", null)!!.single { it.startsWith("fw_session=") }
        logOut(main)
        // A raw POST made outside the app, sending the logged-out session's cookie, must get 401.
        val post = URL(System.getProperty("BASE_API_URL") + "comments/send").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Cookie", session)
        post.outputStream.use { it.write("post_id=10001&comment=x&parent_id=".toByteArray()) }
        assertEquals(401, post.responseCode)
    }

    private fun logOut(main: MainActivity) {
        val fm = main.supportFragmentManager
        main.findViewById<View>(R.id.btLogout).performClick()
        StubHost.waitUntil { fm.findFragmentByTag("LOG_OUT_FRAGMENT")?.view != null }
        val logOut = fm.findFragmentByTag("LOG_OUT_FRAGMENT")!!.requireView()
        // The log-out fragment's view is placed in flLogOutContainer.
        assertEquals(R.id.flLogOutContainer, (logOut.parent as View).id)
        logOut.findViewById<View>(R.id.btConfirmLogOut).performClick()
        StubHost.waitUntil { main.findViewById<View>(R.id.clLogInSignUp).visibility == View.VISIBLE }
    }
}
