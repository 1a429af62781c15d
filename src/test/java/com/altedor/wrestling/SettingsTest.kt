/*
 * Opens the Settings tab through Flows and checks three paths. Logging in hides the log-in panel,
 * stores the user and shows the user's name and picture. Each link opens its URL through
 * ACTION_VIEW when online, and shows only a no-connection toast when offline. The feedback form
 * sends a chooser wrapping a mail intent. The links map is shared by the online and offline tests.
 */
package com.altedor.wrestling

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.altedor.wrestling.view.activities.MainActivity
import com.altedor.wrestling.view.fragments.LogInFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

/** The Settings tab: log in, its links and the feedback mail. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Each clickable text view's id, mapped to the URL its click must open.
     */
    private val links = mapOf(
        R.id.tvContactAltedor to "https://www.news-portal.example/contact",
        R.id.tvPrivacy to "https://www.news-portal.example/privacy-policy",
        R.id.tvTermsConditions to "https://www.news-portal.example/terms-of-use",
        R.id.tvAbout to "https://www.news-portal.example/about-us"
    )

    @Test
    fun logInFromSettings() {
        val main = Flows.openSettings()
        assertEquals(View.GONE, main.findViewById<View>(R.id.clUserData).visibility)
        main.findViewById<View>(R.id.btLogInSignUp).performClick()
        StubHost.waitUntil { main.supportFragmentManager.findFragmentByTag("LOG_IN_LOG_OUT_FRAGMENT")?.view != null }
        val login = main.supportFragmentManager.findFragmentByTag("LOG_IN_LOG_OUT_FRAGMENT")!!
        assertTrue(login is LogInFragment)
        // The log-in fragment's view is placed in flLogInSignUpContainer.
        assertEquals(R.id.flLogInSignUpContainer, (login.requireView().parent as View).id)

        Flows.signIn(main, "LOG_IN_LOG_OUT_FRAGMENT") { main.findViewById<View>(R.id.clUserData).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.clLogInSignUp).visibility)
        assertEquals("Alex Tester logged in", ShadowToast.getTextOfLatestToast())
        // The signed-in user's id is stored in the user preferences.
        assertEquals("stubuser01", Flows.user(main).getString("user_id", ""))
        StubHost.waitUntil { main.supportFragmentManager.findFragmentByTag("LOG_IN_LOG_OUT_FRAGMENT") == null }

        // Settings opened again shows the stored user's name and picture.
        main.findViewById<BottomNavigationView>(R.id.navBottom).selectedItemId = R.id.all
        Flows.openSettings(main)
        StubHost.waitUntil { main.findViewById<TextView?>(R.id.tvUserName)?.text?.toString() == "Alex Tester" }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clUserData).visibility)
        // The picture loads asynchronously, so the test waits until a drawable is set.
        StubHost.waitUntil { main.findViewById<ImageView>(R.id.ivUserImage).drawable != null }
    }

    @Test
    fun linksOpenCustomTabsAndFeedbackStartsMailChooser() {
        val main = Flows.openSettings()
        for ((id, url) in links) {
            main.findViewById<View>(id).performClick()
            // Each click starts one ACTION_VIEW intent carrying that link's URL.
            val tab = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, tab.action)
            assertEquals(url, tab.dataString)
        }

        val mail = ComponentName("org.example.mail", "org.example.mail.ComposeActivity")
        // Registers an activity that handles ACTION_SEND of text/plain, so the app can resolve a
        // mail target to wrap in the chooser.
        shadowOf(main.packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })
        }
        main.findViewById<View>(R.id.tvSendFeedback).performClick()
        // The message panel replaces the settings panel until send hides it again.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clMessage).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.clSettingsFragment).visibility)
        main.findViewById<TextView>(R.id.etMailMessage).text = "Great app"
        main.findViewById<View>(R.id.btSendEmail).performClick()
        assertEquals(View.GONE, main.findViewById<View>(R.id.clMessage).visibility)

        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The wrapped intent targets the registered package.
        assertEquals("org.example.mail", email.`package`)
        assertArrayEquals(arrayOf("feedback@news-portal.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The body is the typed text after a leading space, then a blank line and device, OS and
        // app version lines built from Build.
        assertEquals(
            " Great app\n\nDevice: ${Build.MANUFACTURER} ${Build.MODEL}\nOS: ${Build.VERSION.SDK_INT}\nApp Version: 6",
            email.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun linksOfflineShowNoConnection() {
        val main = Flows.openSettings()
        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every registered callback is told the network is lost.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        for (id in links.keys) main.findViewById<View>(id).performClick()
        // One toast per link, four in all, and no activity is started.
        assertEquals(4, ShadowToast.shownToastCount())
        assertEquals(main.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
