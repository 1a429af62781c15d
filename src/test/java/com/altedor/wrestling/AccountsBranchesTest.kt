/*
 * Runs the article screen through two account branches with Robolectric. In the first, a refused
 * token is followed by closing the log-in view and then a successful retry. In the second, a
 * logged-out user's reply, send and long-press actions change nothing, and the reply buttons only
 * show a toast. Results are read from toasts, from the values Flows.user returns and from view
 * visibility.
 */
package com.altedor.wrestling

import android.view.View
import android.widget.TextView
import com.altedor.wrestling.Flows.FIRST_COMMENT
import com.altedor.wrestling.Flows.FIRST_REPLY
import com.altedor.wrestling.Flows.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * An article while logged out, and a log-in the server refuses, then one that it takes.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsBranchesTest {

    @Test
    fun refusedLogInShowsErrorAndBarReturns() {
        val article = Flows.openArticle()
        article.findViewById<View>(R.id.btLogIn).performClick()
        // Waiting for the LOGIN fragment's view puts the log-in view on screen before the token is
        // sent, so the later close click has a view to hit.
        StubHost.waitUntil { article.supportFragmentManager.findFragmentByTag("LOGIN")?.view != null }
        // The token as LogInFragment would hand it over, but one the server does not accept.
        article.sendToken("stub-id-token.not-a-token")
        StubHost.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Error. You are not login. Try again after some time, please", ShadowToast.getTextOfLatestToast())
        // An empty user_id shows that the refused token stored no user.
        assertEquals("", Flows.user(article).getString("user_id", ""))
        assertEquals(View.GONE, article.findViewById<View>(R.id.clSendComment).visibility)

        article.supportFragmentManager.findFragmentByTag("LOGIN")!!.requireView()
            .findViewById<View>(R.id.ivCloseLogIn).performClick()
        StubHost.waitUntil { article.supportFragmentManager.findFragmentByTag("LOGIN") == null }
        // Closing the log-in view brings back the log-in bar that opening it had hidden.
        assertEquals(View.VISIBLE, article.findViewById<View>(R.id.clLogIn).visibility)

        Flows.logInFromArticle(article)
        assertEquals("stubuser01", Flows.user(article).getString("user_id", ""))
    }

    @Test
    fun loggedOutCannotReplySendOrDelete() {
        val article = Flows.openArticle()
        assertEquals(View.GONE, article.findViewById<View>(R.id.clSendComment).visibility)
        val badge = article.findViewById<View>(R.id.tvReplyBadge)

        row(article, FIRST_COMMENT)!!.findViewById<View>(R.id.tvReplyCommentButton).performClick()
        assertEquals("You should be logged for this action", ShadowToast.getTextOfLatestToast())
        row(article, FIRST_REPLY)!!.findViewById<View>(R.id.tvReplyReplyButton).performClick()
        // Each reply button shows its own toast, so two clicks give two toasts, and neither click
        // sets a reply target.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("", article.mCommentForReplyId)
        assertEquals(View.INVISIBLE, badge.visibility)

        val box = article.findViewById<TextView>(R.id.etComment)
        box.text = "Not sent"
        article.findViewById<View>(R.id.ivSendButton).performClick()
        // The text stays in the box because a logged-out send is dropped. A successful post clears
        // the box.
        assertEquals("Not sent", box.text.toString())

        row(article, FIRST_COMMENT)!!.performLongClick()
        row(article, FIRST_REPLY)!!.performLongClick()
        // Flushing pending transactions first means a delete sheet committed by either long click
        // would already be found, so null shows that none was opened.
        article.supportFragmentManager.executePendingTransactions()
        assertNull(article.supportFragmentManager.findFragmentByTag("DELETE_FRAGMENT"))
    }
}
