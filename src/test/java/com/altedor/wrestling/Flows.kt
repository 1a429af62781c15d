package com.altedor.wrestling

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.altedor.wrestling.view.activities.ArticleActivity
import com.altedor.wrestling.view.activities.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Walks the app from its start to the screens the account and comment tests use. */
object Flows {

    const val FIRST_COMMENT = "What a finish, the reversal was perfect."
    const val FIRST_REPLY = "Agreed, best match of the year so far."

    fun startMain(): MainActivity {
        StubHost.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StubHost.waitUntil { main.findViewById<RecyclerView?>(R.id.rvAll)?.findViewHolderForAdapterPosition(2) != null }
        return main
    }

    /** Clicks the first card of the All feed (post 10001, after the two headers) and launches the article it starts. */
    fun openArticle(): ArticleActivity {
        val main = startMain()
        main.findViewById<RecyclerView>(R.id.rvAll).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("10001", intent.getStringExtra("post_id"))
        val article = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
        StubHost.waitUntil { row(article, FIRST_COMMENT) != null }
        return article
    }

    fun openSettings(main: MainActivity = startMain()): MainActivity {
        main.findViewById<BottomNavigationView>(R.id.navBottom).selectedItemId = R.id.settings
        StubHost.waitUntil { main.findViewById<View?>(R.id.clLogInSignUp) != null }
        return main
    }

    /** Taps Google in the LogInFragment under [tag], then waits for [done]. */
    fun signIn(activity: AppCompatActivity, tag: String, done: () -> Boolean) {
        StubHost.waitUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(R.id.btGoogleSignIn).performClick()
        StubHost.waitUntil(condition = done)
    }

    fun logInFromArticle(article: ArticleActivity) {
        article.findViewById<View>(R.id.btLogIn).performClick()
        signIn(article, "LOGIN") { article.findViewById<View>(R.id.clSendComment).visibility == View.VISIBLE }
    }

    fun logInFromSettings(main: MainActivity) {
        main.findViewById<View>(R.id.btLogInSignUp).performClick()
        signIn(main, "LOG_IN_LOG_OUT_FRAGMENT") { main.findViewById<View>(R.id.clUserData).visibility == View.VISIBLE }
    }

    fun user(context: Context) = context.getSharedPreferences("user", Context.MODE_PRIVATE)

    /** The comment and reply rows, in the order the list shows them. */
    fun rows(activity: Activity): List<View> =
        activity.findViewById<ViewGroup>(R.id.lvCommentsContainer).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
            .filter { it.id == R.id.clCommentHolder || it.id == R.id.clReplyHolder }

    /** The comment or reply row in the article's list that shows [text], or null. */
    fun row(activity: Activity, text: String): View? = rows(activity).firstOrNull { shows(it, text) }

    fun index(activity: Activity, text: String) = rows(activity).indexOf(row(activity, text)!!)

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /** Types [text] into the send box, taps send and waits until the reloaded list shows it. */
    fun post(article: ArticleActivity, text: String) {
        article.findViewById<TextView>(R.id.etComment).text = text
        article.findViewById<View>(R.id.ivSendButton).performClick()
        StubHost.waitUntil { row(article, text) != null }
    }
}
