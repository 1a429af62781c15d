/*
 * Shows one article and its comment thread, and lets a signed-in reader share, reply to and delete
 * comments. The intent extras name the article; ArticleHomeViewModel then supplies the article,
 * its HTML content and the comments through LiveData. Those feed the data binding, an
 * ArticleContentFragment and views inflated here. Sign-in runs through LogInFragment and a
 * LogInViewModel and is stored in the "user" SharedPreferences, where a non-empty "user_id" means
 * signed in. Sending or deleting through SendCommentsViewModel clears the comment container and
 * asks for the comments again, which redraws the thread.
 */
package com.altedor.wrestling.view.activities

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.altedor.wrestling.BR
import com.altedor.wrestling.R
import com.altedor.wrestling.databinding.ActivityArticleBinding
import com.altedor.wrestling.databinding.CommentItemBinding
import com.altedor.wrestling.databinding.ReplyItemBinding
import com.altedor.wrestling.model.Article
import com.altedor.wrestling.model.Comment
import com.altedor.wrestling.model.HtmlContentModel
import com.altedor.wrestling.model.User
import com.altedor.wrestling.model.ViewArgs
import com.altedor.wrestling.view.customviews.WrestlingEditText
import com.altedor.wrestling.view.fragments.ArticleContentFragment
import com.altedor.wrestling.view.fragments.DeleteCommentFragment
import com.altedor.wrestling.view.fragments.LogInFragment
import com.altedor.wrestling.view.viewmodel.ArticleHomeViewModel
import com.altedor.wrestling.view.viewmodel.LogInViewModel
import com.altedor.wrestling.view.viewmodel.SendCommentsViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ArticleActivity : AppCompatActivity(), LogInFragment.VerifyTokenAtAltedor,
        DeleteCommentFragment.DeleteCommentBottomSheet, WrestlingEditText.SetBadgeVisibility {


    /**
     * Assigned by setContentView below. The LiveData observers only fire once the activity is
     * started, which is after onCreate has finished, so they never see it unset.
     */
    private lateinit var binding: ActivityArticleBinding

    private lateinit var mArticleHomeViewModel: ArticleHomeViewModel
    private lateinit var mSendCommentsViewModel: SendCommentsViewModel
    /**
     * Opened near the end of onCreate, after the observers are registered. It is still ready
     * before any observer runs, because LiveData delivers only to started owners.
     */
    private lateinit var mSharedPreferences: SharedPreferences

    private lateinit var shareArticle: TextView

    /**
     * Both come from the launching intent and are passed to the ArticleHomeViewModel constructor.
     * id is also the post id that new comments are sent against.
     */
    var name = ""
    var id = ""

    /**
     * Permalink from the intent. Both share buttons send it as plain text.
     */
    private var sharedLink = ""

    /**
     * Content items from every contentLiveData emission are appended here and never removed. The
     * whole list is passed to each new ArticleContentFragment.
     */
    private var arrayList: ArrayList<ViewArgs> = ArrayList()

    private var modifiedDate = ""

    /**
     * Parent id for the next comment that is sent. Reply buttons set it, and the send button
     * resets it to "" after posting.
     */
    var mCommentForReplyId = ""
    /**
     * Id of the comment or reply that was last long-pressed. onOptionClicked deletes it, so it
     * must be set before DeleteCommentFragment reports back.
     */
    private var mCommentForDeleting = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Pan mode moves the window instead of resizing it, so the comment box at the bottom stays
        // visible above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // All three extras are required, because the !! throws a NullPointerException if the
        // launching intent leaves any of them out.
        name = intent?.getStringExtra("name")!!
        id = intent?.getStringExtra("post_id")!!
        sharedLink = intent?.getStringExtra("permalink")!!

        // The factory ignores modelClass and always builds an ArticleHomeViewModel from this
        // post's name and id. ViewModelProvider calls it only when no instance is stored yet for
        // this activity.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                return ArticleHomeViewModel(name, id, this@ArticleActivity) as T
            }

        }

        mArticleHomeViewModel = ViewModelProvider(this, factory).get(ArticleHomeViewModel::class.java)

        val sendCommentsFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T =
                    SendCommentsViewModel(this@ArticleActivity) as T
        }

        // Like the factory above, this one always builds a SendCommentsViewModel whatever class is
        // requested.
        mSendCommentsViewModel = ViewModelProvider(this, sendCommentsFactory)
                .get(SendCommentsViewModel::class.java)

        // Inflates the layout, sets it as content and returns its binding. Every binding.* access
        // in this class depends on this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_article)


        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
        // Emptied so the toolbar shows only the back arrow and the share view.
        supportActionBar?.title = ""
        shareArticle = binding.tvShare

        shareArticle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                shareContent(sharedLink)

            }

        })

        binding.tvShareBottom.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                shareContent(sharedLink)
            }

        })

        // The article observer is registered first. It then registers the HTML content observer
        // itself, so content is shown only after article data arrives.
        observeViewModel(mArticleHomeViewModel)
        // Asks the ViewModel to load comments. The result is delivered through commentsLiveData to
        // the observer registered on the next line.
        mArticleHomeViewModel.setComments()
        observeCommentModel(mArticleHomeViewModel)

        mSharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE)

        // When not signed in, the sign-in banner is shown. Its button adds LogInFragment under the
        // tag "LOGIN" and hides the banner; closeLoginView later removes the fragment by that tag.
        if (!isLogged()) {
            binding.clLogIn.visibility = View.VISIBLE
            binding.btLogIn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val logInFragment = LogInFragment()
                    supportFragmentManager
                            .beginTransaction()
                            .add(R.id.flLogInContainer, logInFragment, "LOGIN")
                            .commit()
                    binding.clLogIn.visibility = View.GONE

                }

            })
        }
        binding.etComment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.etComment.requestFocus()
            }
        })

        // WrestlingEditText reports back through setVisibility() to hide the reply badge.
        binding.etComment.setListener(this)

    }

    /**
     * Signed in means a stored "user_id" that is not empty. A missing key also counts as signed
     * out, because the default is "".
     */
    fun isLogged(): Boolean {
        return mSharedPreferences.getString("user_id", "") != ""
    }

    //will be used on from LogInFragment
    override fun closeLoginView() {
        if (mSharedPreferences.getString("user_id", "") == "") {
            binding.clLogIn.visibility = View.VISIBLE
        }
        val logInFragment = supportFragmentManager.findFragmentByTag("LOGIN")
        if (logInFragment != null) {
            supportFragmentManager
                    .beginTransaction()
                    .remove(logInFragment)
                    .commit()
        }
    }


    /**
     * Sends the link through a chooser with ACTION_SEND. If no activity can handle it, a toast is
     * shown instead of crashing.
     */
    private fun shareContent(it: String) {

        val sharingIntent = Intent()
        sharingIntent.type = "text/plain"
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Link")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, it)


        try {
            startActivity(Intent.createChooser(sharingIntent, null))

        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "not found", Toast.LENGTH_LONG).show()

        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // android.R.id.home is the toolbar's up arrow, enabled in onCreate. It behaves the same as
        // the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The explicit finish() closes the activity even if the super call only popped a back-stack
     * entry.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun observeCommentModel(articleHomeViewModel: ArticleHomeViewModel) {

        // Each call adds a new observer to commentsLiveData. The send and delete handlers call
        // this again after every change.
        articleHomeViewModel.commentsLiveData.observe(this, object : Observer<Array<Comment>> {
            override fun onChanged(listOfComments: Array<Comment>?) {

                setCommentViews(listOfComments!!)
            }
        })

    }


    /**
     * Builds the thread from scratch into lvCommentsContainer. Callers that redraw must first
     * empty the container, or comments are appended twice.
     */
    @SuppressLint("SetTextI18n")
    private fun setCommentViews(listOfComments: Array<Comment>) {

        if (listOfComments.isNotEmpty()) {
            // Counts only top-level comments, not their replies. For example, 3 comments with 5
            // replies shows "3 comments".
            findViewById<TextView>(R.id.tvNumberOfComments).text = listOfComments.size.toString() + " " + "comments"
            listOfComments.forEach {

                val inflater = LayoutInflater.from(this)

                val commentHolder =
                        inflater.inflate(R.layout.comment_holder, binding.lvCommentsContainer, true) as LinearLayout

                // Inflated without a parent. It is added only below comments that have replies, so
                // a comment without replies gets no divider.
                val divider = LayoutInflater.from(this).inflate(R.layout.comment_divider, null)

                val commentItem = DataBindingUtil.inflate<CommentItemBinding>(
                        inflater, R.layout.comment_item, commentHolder, true
                )

                // BR.comment is the layout's data-binding variable. executePendingBindings applies
                // it right away instead of on the next frame.
                commentItem.setVariable(BR.comment, it)

                commentItem.executePendingBindings()

                // Checks sign-in at click time, so buttons drawn while signed out start working as
                // soon as the user signs in.
                commentItem.tvReplyCommentButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        if (!isLogged()) {
                            Toast.makeText(
                                    this@ArticleActivity,
                                    "You should be logged for this action",
                                    Toast.LENGTH_LONG
                            ).show()
                            return
                        }


                        Log.d(TAG, "Reply to comment button clicked Id = " + it.ID)

                        // Marks this comment as the parent of the next message sent. The badge
                        // shown below tells the user they are replying.
                        mCommentForReplyId = it.ID

                        // Focus is taken off vHelper and the page scrolls to the bottom before the
                        // comment box gets focus.
                        binding.vHelper.clearFocus()
                        binding.svArticle.fullScroll(ScrollView.FOCUS_DOWN)
                        binding.etComment.requestFocus()


                        //this postDelayed need because spent time for scroll and add focus
                        //more than time for show keyboard
                        Handler().postDelayed(object : Runnable {
                            override fun run() {

                                showKeyboard(binding.etComment)
                            }
                        }, 150)


                        // The badge stays until a send, hideKeyboard or the edit text's
                        // setVisibility callback hides it again.
                        binding.tvReplyBadge.visibility = View.VISIBLE

                    }
                }
                )

                // The id is recorded for every long press, but the delete sheet opens only when
                // the stored user id matches the comment's commenter_id.
                commentItem.clCommentHolder.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        val loginedUserId =
                                mSharedPreferences.getString("user_id", "")
                        mCommentForDeleting = it.ID

                        if (loginedUserId == it.commenter_id) {
                            val deleteCommentFragment = DeleteCommentFragment()
                            // Added without a container, under the tag "DELETE_FRAGMENT". It
                            // reports the chosen option through onOptionClicked.
                            supportFragmentManager.beginTransaction()
                                    .add(deleteCommentFragment, "DELETE_FRAGMENT")
                                    .commit()

                        }
                        return true
                    }

                })

                // Replies are bound with reply_item and get the same reply and delete handling as
                // comments, using the reply's own ID.
                if (it.replies.isNotEmpty()) {

                    it.replies.forEach { reply ->

                        val replyItem = DataBindingUtil.inflate<ReplyItemBinding>(
                                LayoutInflater.from(this), R.layout.reply_item, commentHolder, true
                        )

                        replyItem.setVariable(BR.reply, reply)
                        replyItem.executePendingBindings()

                        replyItem.tvReplyReplyButton.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {

                                if (!isLogged()) {
                                    Toast.makeText(
                                            this@ArticleActivity,
                                            "You should be logged for this action",
                                            Toast.LENGTH_LONG
                                    ).show()
                                    return
                                }
                                Log.d(TAG, "Reply to reply button clicked Id = " + reply.ID)
                                // Unlike the comment reply button, this one does not clear focus
                                // from vHelper before focusing the comment box.
                                mCommentForReplyId = reply.ID
                                binding.etComment.requestFocus()

                                binding.tvReplyBadge.visibility = View.VISIBLE

                                binding.svArticle.fullScroll(ScrollView.FOCUS_DOWN)
                                Handler().postDelayed(object : Runnable {
                                    override fun run() {
                                        showKeyboard(binding.etComment)
                                    }
                                }, 150)


                            }
                        }
                        )

                        replyItem.clReplyHolder.setOnLongClickListener(object : View.OnLongClickListener {
                            override fun onLongClick(v: View?): Boolean {
                                // Returning true still consumes the long press when signed out, so
                                // nothing else reacts to it.
                                if (!isLogged()) {
                                    return true
                                }
                                val loginedUserId =
                                        mSharedPreferences.getString("user_id", "")
                                mCommentForDeleting = reply.ID
                                if (loginedUserId == reply.commenter_id) {
                                    val deleteCommentFragment = DeleteCommentFragment()
                                    supportFragmentManager.beginTransaction()
                                            .add(deleteCommentFragment, "DELETE_FRAGMENT")
                                            .commit()

                                }

                                return true
                            }
                        })
                    }

                    commentHolder.addView(divider)
                } else {
                    Log.d(TAG, "List of replies is empty")
                }


            }
        } else {
            Log.d(TAG, "List of comments is empty")
            binding.tvNumberOfComments.text = getString(R.string.be_first_commenter)
        }


        // The send listener is set again on every redraw. Each new listener simply replaces the
        // previous one.
        binding.ivSendButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


                if (!isLogged()) {
                    return
                }

                val comment = binding.etComment
                // An empty box is ignored. Whitespace-only text is not trimmed and is still
                // posted.
                if (comment.text.toString() == "") {
                    Log.d(TAG, "Send box is empty")
                    return
                }

                // Posts using the article id and the current reply parent. The reply state is then
                // reset, so the next message is a top-level comment unless a reply button is
                // pressed again.
                postComment(id, comment.text.toString(), mCommentForReplyId)
                mCommentForReplyId = ""
                comment.text?.clear()
                hideKeyboard(comment)
                binding.ivSendButton.clearFocus()
                binding.tvReplyBadge.visibility = View.INVISIBLE
            }


        })

        // The send box is hidden while signed out. observeLoginModel makes it visible again after
        // a successful sign-in.
        if (!isLogged()) {
            binding.clSendComment.visibility = View.GONE
        }


    }

    /**
     * Besides hiding the keyboard, this also hides the reply badge. Callers get both effects.
     */
    private fun hideKeyboard(etPostBox: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etPostBox.windowToken, 0)

        binding.tvReplyBadge.visibility = View.INVISIBLE
    }


    //EditText which comes as parameter will be sending box
    fun showKeyboard(etPostBox: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // SHOW_FORCED opens the keyboard even when the view got focus from code rather than a
        // touch.
        imm.showSoftInput(etPostBox, InputMethodManager.SHOW_FORCED)

    }

    /**
     * Every article emission binds the article, refreshes the modified date and adds another
     * observer to contentLiveData.
     */
    private fun observeViewModel(articleHomeViewModel: ArticleHomeViewModel) {
        articleHomeViewModel.articleLiveData.observe(this, object : Observer<Article> {
            override fun onChanged(article: Article?) {

                binding.setVariable(BR.article, article)
                modifiedDate = article!!.modified_date
                setModifiedDate(modifiedDate)
                observeHtmlModel(mArticleHomeViewModel)
            }
        })

    }

    private fun observeHtmlModel(articleHomeViewModel: ArticleHomeViewModel) {
        articleHomeViewModel.contentLiveData.observe(this, object : Observer<HtmlContentModel> {
            override fun onChanged(htmlContent: HtmlContentModel?) {
                // New items are appended to arrayList. replace() then swaps out any existing
                // "AEW_FRAGMENT" in xml_container for a fragment built from the combined list.
                arrayList.addAll(htmlContent!!.list!!)
                val articleFragmentContent = ArticleContentFragment.newInstance(arrayList)
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.xml_container, articleFragmentContent, "AEW_FRAGMENT")
                        .commit()
            }
        })

    }

    @SuppressLint("SetTextI18n")
    private fun setModifiedDate(modifiedDate: String) {

        if (!modifiedDate.equals(null)) {
            // "hh" reads hours on a 1–12 scale, but only day, month and year are shown. Text that
            // does not match the pattern makes parse throw a ParseException.
            val spf = SimpleDateFormat("yyyy-M-dd hh:mm:ss")

            val cal = Calendar.getInstance()
            spf.parse(modifiedDate)?.let { cal.time = it }

            val day = cal.get(Calendar.DAY_OF_MONTH)
            // The month is its full name in the device's default locale. The day comes from
            // DAY_OF_MONTH, so it has no leading zero.
            val month = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            val year = cal.get(Calendar.YEAR)

            val modifiedDate = "Modified " + day + " " + month + " " + year

            binding.tvModifiedDate.text = modifiedDate

        }

    }

    //callback method when firebase token is received
    override fun sendToken(token: String) {

        sendTokenToAltedor(token)
    }


    private fun sendTokenToAltedor(firebaseToken: String) {
        // Each log-in gets a new LogInViewModel holding this token.
        val logInModel = LogInViewModel(firebaseToken, this@ArticleActivity)

        observeLoginModel(logInModel)


    }

    private fun observeLoginModel(logInViewModel: LogInViewModel) {

        logInViewModel.userLiveData.observe(this, object : Observer<User> {
            override fun onChanged(user: User?) {
                // An empty message means the server accepted the sign-in. Any other text is logged
                // and only a generic error toast is shown.
                if (user!!.message == "") {
                    //means there are no errors in json body
                    binding.clLogIn.visibility = View.GONE

                    // apply() writes to disk in the background but updates the in-memory values at
                    // once. isLogged() and the closeLoginView call below therefore already see the
                    // new user id.
                    mSharedPreferences.edit().apply {
                        putString("user_name", user.userName)
                        putString("user_email", user.userEmail)
                        putString("user_image", user.userImage)
                        putString("user_id", user.userId)
                        apply()
                    }

                    //make send comment container visible
                    binding.clSendComment.visibility = View.VISIBLE
                    binding.etComment.requestFocus()
                    closeLoginView()
                    Toast.makeText(this@ArticleActivity, user.userName + " logged in", Toast.LENGTH_LONG)
                            .show()

                } else {
                    Log.d(TAG, user.message)
                    Toast.makeText(
                            this@ArticleActivity,
                            "Error. You are not login. Try again after some time, please",
                            Toast.LENGTH_LONG
                    )
                            .show()

                }


            }

        })
    }

    /**
     * Starts the upload and then observes its result. The comment list is refreshed only after
     * sendCommentLiveData emits.
     */
    private fun postComment(postId: String, comment: String, parentCommentId: String) {
        mSendCommentsViewModel.startSendComment(postId, comment, parentCommentId)
        observeSendCommentViewModel(mSendCommentsViewModel)
    }

    private fun observeSendCommentViewModel(sendCommentsViewModel: SendCommentsViewModel) {

        sendCommentsViewModel.sendCommentLiveData.observe(this, object : Observer<Void> {
            override fun onChanged(t: Void?) {
                Log.d(TAG, "A comment is sent successfully")
                // The container is emptied before reloading, because setCommentViews only ever
                // appends views.
                if (binding.lvCommentsContainer.childCount > 0) {
                    binding.lvCommentsContainer.removeAllViews()
                }
                mArticleHomeViewModel.setComments()
                observeCommentModel(mArticleHomeViewModel)
            }
        })
    }

    /**
     * Deleting follows the same pattern as posting: start the request, observe
     * deleteCommentLiveData, then clear the container and reload the comments.
     */
    private fun deleteComment(commentId: String) {
        mSendCommentsViewModel.startDeletingComment(commentId)
        observeDeleteComment(mSendCommentsViewModel)
    }

    private fun observeDeleteComment(sendCommentsViewModel: SendCommentsViewModel) {

        sendCommentsViewModel.deleteCommentLiveData.observe(this, object : Observer<Void> {
            override fun onChanged(t: Void?) {
                Log.d(TAG, "A comment is deleted successfully")
                //method for recreate comment container
                if (binding.lvCommentsContainer.childCount > 0) {
                    binding.lvCommentsContainer.removeAllViews()
                }

                mArticleHomeViewModel.setComments()
                observeCommentModel(mArticleHomeViewModel)
            }

        })
    }

    //callback method for delete comment
    override fun onOptionClicked(instruction: String) {
        deleteComment(mCommentForDeleting)
        Toast.makeText(this, instruction, Toast.LENGTH_LONG).show()
    }

    /**
     * Called by WrestlingEditText. It only hides the reply badge and leaves mCommentForReplyId
     * unchanged, so a pending reply target is kept.
     */
    override fun setVisibility() {
        binding.tvReplyBadge.visibility = View.INVISIBLE
    }


    companion object {
        private const val TAG = "ArticleActivity"
    }
}
