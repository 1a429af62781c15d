/*
 * Drives the logged-in side of the article screen with Robolectric. The log-in view opens in its
 * own container, and a successful sign-in stores the user's details and shows the comment bar. The
 * signed-in user then posts comments and replies and deletes their own. The reply target is read
 * from ArticleActivity.mCommentForReplyId and the reply badge, and row order from Flows.index, so
 * the tests also fix where new comments and replies land.
 */
package com.altedor.wrestling

import android.view.View
import android.widget.TextView
import com.altedor.wrestling.Flows.FIRST_COMMENT
import com.altedor.wrestling.Flows.FIRST_REPLY
import com.altedor.wrestling.Flows.index
import com.altedor.wrestling.Flows.post
import com.altedor.wrestling.Flows.row
import com.altedor.wrestling.view.activities.ArticleActivity
import com.altedor.wrestling.view.fragments.DeleteCommentFragment
import com.altedor.wrestling.view.fragments.LogInFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Log in from an article, post comments and replies, delete one's own: all as the signed-in stand-in user. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    @Test
    fun logInFromArticle() {
        val article = Flows.openArticle()
        assertEquals(View.VISIBLE, article.findViewById<View>(R.id.clLogIn).visibility)
        assertEquals(View.GONE, article.findViewById<View>(R.id.clSendComment).visibility)
        article.findViewById<View>(R.id.btLogIn).performClick()
        StubHost.waitUntil { article.supportFragmentManager.findFragmentByTag("LOGIN")?.view != null }
        val login = article.supportFragmentManager.findFragmentByTag("LOGIN")!!
        assertTrue(login is LogInFragment)
        // The log-in view's parent is flLogInContainer, so the fragment is added to that container
        // rather than over the whole screen.
        assertEquals(R.id.flLogInContainer, (login.requireView().parent as View).id)
        assertEquals(View.GONE, article.findViewById<View>(R.id.clLogIn).visibility)

        // Success is judged by the comment bar turning visible, which is the condition passed to
        // signIn.
        Flows.signIn(article, "LOGIN") { article.findViewById<View>(R.id.clSendComment).visibility == View.VISIBLE }
        val user = Flows.user(article)
        assertEquals("stubuser01", user.getString("user_id", ""))
        assertEquals("Alex Tester", user.getString("user_name", ""))
        assertEquals("alex.tester@example.com", user.getString("user_email", ""))
        // Only the end of user_image is fixed; whatever comes before it is not checked.
        assertTrue(user.getString("user_image", "")!!.endsWith("/images/stubuser01.png"))
        assertEquals("Alex Tester logged in", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, article.findViewById<View>(R.id.clLogIn).visibility)
        StubHost.waitUntil { article.supportFragmentManager.findFragmentByTag("LOGIN") == null }
    }

    @Test
    fun postCommentAndReplies() {
        val article = Flows.openArticle()
        Flows.logInFromArticle(article)
        val badge = article.findViewById<View>(R.id.tvReplyBadge)
        val send = article.findViewById<View>(R.id.ivSendButton)
        val rows = Flows.rows(article).size

        send.performClick() // empty box: nothing is sent
        post(article, "A new comment")
        assertEquals(rows + 1, Flows.rows(article).size)
        // A new top-level comment goes to the last row: with n rows after posting, its index is n
        // - 1.
        assertEquals(Flows.rows(article).size - 1, index(article, "A new comment"))
        assertEquals("", article.findViewById<TextView>(R.id.etComment).text.toString())

        row(article, FIRST_COMMENT)!!.findViewById<View>(R.id.tvReplyCommentButton).performClick()
        // Tapping reply on a comment sets the target to that comment's ID and shows the badge. The
        // target then holds until a non-empty send.
        assertEquals("501", article.mCommentForReplyId)
        assertEquals(View.VISIBLE, badge.visibility)
        send.performClick() // still empty: the reply target stays
        assertEquals("501", article.mCommentForReplyId)
        post(article, "A reply to the first comment")
        // A sent reply clears the target and hides the badge, so the next send is a top-level
        // comment again.
        assertEquals(View.INVISIBLE, badge.visibility)
        assertEquals("", article.mCommentForReplyId)
        // The reply lands directly below the row holding that text.
        assertEquals(index(article, "Too early to call it the best of the year.") + 1, index(article, "A reply to the first comment"))

        row(article, FIRST_REPLY)!!.findViewById<View>(R.id.tvReplyReplyButton).performClick()
        // A reply row's button sets that row's own ID as the target, which differs from the
        // comment's.
        assertEquals("502", article.mCommentForReplyId)
        assertEquals(View.VISIBLE, badge.visibility)
        post(article, "A reply to a reply")
        assertEquals(index(article, "A reply to the first comment") + 1, index(article, "A reply to a reply"))
        // Three posts give three new rows: one comment and two replies.
        assertEquals(rows + 3, Flows.rows(article).size)
    }

    @Test
    fun deleteOwnCommentAndReply() {
        val article = Flows.openArticle()
        Flows.logInFromArticle(article)
        post(article, "Mine to delete")
        row(article, FIRST_COMMENT)!!.findViewById<View>(R.id.tvReplyCommentButton).performClick()
        post(article, "My reply to delete")

        // Each row of the user's own goes through the same two-step sheet: the first tap on the
        // instruction turns it into a confirmation, and the second tap deletes.
        for (text in listOf("Mine to delete", "My reply to delete")) {
            row(article, text)!!.performLongClick()
            StubHost.waitUntil { sheet(article)?.dialog?.isShowing == true }
            val dialog = sheet(article)!!.requireDialog()
            val instruction = dialog.findViewById<TextView>(R.id.tvBottomSheetInstruction)
            assertEquals("Delete this comment", instruction.text.toString())
            instruction.performClick()
            assertEquals("Are you sure?", dialog.findViewById<TextView>(R.id.tvBottomSheetTitle).text.toString())
            assertEquals("Yes, delete the comment", instruction.text.toString())
            // After the first tap the row is still there, so nothing is deleted before confirming.
            assertTrue(row(article, text) != null)
            instruction.performClick()
            // Also waiting for the first comment checks that only the chosen row is removed.
            StubHost.waitUntil { row(article, text) == null && row(article, FIRST_COMMENT) != null }
            StubHost.waitUntil { sheet(article) == null }
        }
        assertTrue(row(article, FIRST_REPLY) != null)

        // Another user's comment and reply open nothing.
        row(article, FIRST_COMMENT)!!.performLongClick()
        row(article, FIRST_REPLY)!!.performLongClick()
        // Pending transactions are flushed so that a sheet committed by either long click would be
        // seen by the check.
        article.supportFragmentManager.executePendingTransactions()
        assertNull(sheet(article))
    }

    /**
     * The nullable cast gives null when no fragment has the tag. A fragment of another type under
     * that tag would make it throw.
     */
    private fun sheet(article: ArticleActivity) =
        article.supportFragmentManager.findFragmentByTag("DELETE_FRAGMENT") as DeleteCommentFragment?
}
