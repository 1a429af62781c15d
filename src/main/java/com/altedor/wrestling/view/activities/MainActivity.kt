/*
 * Hosts a bottom-navigation screen that swaps four fragments into one container, and only lets the
 * user change tabs while a connectivity flag is set. That flag comes from sticky NetworkState
 * events on EventBus. onStart reads the flag, and onEvent keeps it current between onResume and
 * onPause. Each connected event lets restoreOrLoadFirstTime show either the tab saved before
 * recreation or the first tab. The tab ids in currentViewedId and lastViewedId drive both back
 * navigation and state restore, and the fragments report finished loading through the implemented
 * callbacks to hide a shared shimmer placeholder. Log-in and log-out pass Firebase tokens to a new
 * view model per call, whose LiveData updates the stored user fields and swaps the visible user
 * panels.
 */
package com.altedor.wrestling.view.activities

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.altedor.wrestling.R
import com.altedor.wrestling.databinding.ActivityMainBinding
import com.altedor.wrestling.internet.NetworkState
import com.altedor.wrestling.model.User
import com.altedor.wrestling.view.fragments.AewFragment
import com.altedor.wrestling.view.fragments.AewHomeFragment
import com.altedor.wrestling.view.fragments.AllFragment
import com.altedor.wrestling.view.fragments.LogInFragment
import com.altedor.wrestling.view.fragments.LogOutFragment
import com.altedor.wrestling.view.fragments.SettingsFragment
import com.altedor.wrestling.view.fragments.WweFragment
import com.altedor.wrestling.view.fragments.WweHomeFragment
import com.altedor.wrestling.view.viewmodel.LogInViewModel
import com.altedor.wrestling.view.viewmodel.LogOutViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the fragment callback interfaces, so LogInFragment can pass a token here and the
 * three home fragments can report that loading has finished.
 */
class MainActivity : AppCompatActivity(), LogInFragment.VerifyTokenAtAltedor,
    AllFragment.SendLoadingAllEvent, AewHomeFragment.SendLoadingAewEvent,
    WweHomeFragment.SendLoadingWweEvent {

    companion object {
        /**
         * Tag used by every Log.d call in this class.
         */
        private const val TAG = "MainActivity"
    }

    private lateinit var binding: ActivityMainBinding
    /**
     * The fragment last committed into fragment_container. init and the non-reload path of
     * restoreOrLoadFirstTime only load the first tab while this is null.
     */
    private var mCurrentFragment: Fragment? = null

    /**
     * Assigned once in onCreate; the later !! uses depend on onCreate having run first.
     */
    private var bottomNavigationBar: BottomNavigationView? = null
    /**
     * Display size in pixels, filled in onCreate and returned by getDisplayDimensions.
     */
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0
    /**
     * Menu item id of the tab shown now. It is saved into the instance state bundle and read back
     * after recreation.
     */
    private var currentViewedId = 0
    /**
     * Tab to return to on back press, where 0 means none. Only selecting settings sets a real id,
     * so back from settings reopens the earlier tab, while back from any other tab leaves the
     * activity.
     */
    private var lastViewedId = 0
    /**
     * Set by onRestoreInstanceState so that the next connected event rebuilds the saved tab
     * instead of the first one; it is cleared once that is done.
     */
    private var mIsReload: Boolean = false
    /**
     * Last known connectivity. It stays false until a NetworkState arrives, and while false every
     * tab selection is refused.
     */
    private var mIsConnected: Boolean = false
    /**
     * Makes onStart schedule init only once per activity instance; a recreated activity is a new
     * instance and schedules it again.
     */
    private var mIsFirstStart: Boolean = true
    /**
     * The private "user" preferences that hold the signed-in user's name, email, image and id.
     */
    private lateinit var mSharedPreferences: SharedPreferences

    /**
     * Placeholder shown while a list loads. Tab changes start it, and the three loading callbacks
     * stop and hide it.
     */
    private lateinit var mShimmerFrameLayout: ShimmerFrameLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Data binding inflates activity_main and sets it as the content view; every binding
        // access below needs this to run first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        setSupportActionBar(binding.toolbar)

        binding.appBar1.visibility = View.GONE

        val displayMetrics = DisplayMetrics()
        // Reads the default display's pixel size once per onCreate.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels

        bottomNavigationBar = binding.navBottom
        bottomNavigationBar!!.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        // Marks the first menu item as the starting tab, and its id becomes currentViewedId.
        bottomNavigationBar!!.menu.getItem(0).isChecked = true
        currentViewedId = bottomNavigationBar!!.menu.getItem(0).itemId
        mSharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE)

        mShimmerFrameLayout = binding.shimmerAllListContainer

        // The app_discontinuing_dialog popup is shown on every onCreate, including after
        // recreation.
        showPopup()
    }

    override fun onResume() {
        super.onResume()
        // Registering makes EventBus deliver the stored sticky NetworkState to onEvent at once, so
        // a connected state loads content as soon as the activity resumes. A change posted while
        // paused arrives as the sticky event on the next register.
        EventBus.getDefault().register(this)
    }

    override fun onStart() {
        super.onStart()

        // Reads the latest sticky NetworkState without subscribing. If none has been posted this
        // is null, and mIsConnected keeps its previous value.
        val networkState = EventBus.getDefault().getStickyEvent(NetworkState::class.java)

        if (networkState != null) {
            mIsConnected = networkState.isConnected
        }

        if (mIsFirstStart) {
            // init runs 500 ms later on the main looper, after onResume has registered. If onEvent
            // has already shown a fragment by then, init does nothing; if the activity is still
            // offline, init shows the no-connection toast.
            val handler = Handler()
            handler.postDelayed({
                init()
            }, 500)
            mIsFirstStart = false
        }

        // Restarts the shimmer animation on every onStart without changing its visibility.
        mShimmerFrameLayout.startShimmerAnimation()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register in onResume. EventBus throws if a subscriber registers twice, so
        // the two calls must stay balanced across the lifecycle.
        unregisterForNetworkEvent()
    }

    private fun init() {
        if (mIsConnected) {
            if (mCurrentFragment == null) {
                val fragment = AllFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fragment_container, fragment, "ALL_FRAGMENT").commit()
                mCurrentFragment = fragment
            }
        } else {
            Toast.makeText(
                this,
                R.string.no_connection,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Offline, back always leaves the activity. Online, back from settings with lastViewedId set
     * to, for example, R.id.wwe assigns selectedItemId. That runs onNavigationItemSelectedListener
     * as a tap would, which resets lastViewedId to 0, so the next back press leaves.
     */
    override fun onBackPressed() {
        if (!mIsConnected) {
            super.onBackPressed()
        } else {
            if (lastViewedId == 0) {
                super.onBackPressed()
            } else {
                bottomNavigationBar?.selectedItemId = lastViewedId
            }
        }
    }


    /**
     * Each accepted selection commits a new fragment instance into fragment_container and returns
     * true, so the bar checks the tapped item. Returning false leaves the previous item checked.
     */
    private val onNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            if (!mIsConnected) {
                Toast.makeText(
                    this@MainActivity,
                    R.string.no_connection,
                    Toast.LENGTH_LONG
                ).show()
                return@OnNavigationItemSelectedListener false
            }

            when (item.itemId) {
                R.id.all -> {
                    if (mIsConnected) {
                        // The top-level tabs clear lastViewedId, so back from them leaves the
                        // activity.
                        lastViewedId = 0
                        currentViewedId = R.id.all
                        binding.tvFirstItemIndicator.text = getString(R.string.home_screen_title)
                        // The shimmer is shown again until one of the loading callbacks hides it.
                        mShimmerFrameLayout.visibility = View.VISIBLE
                        mShimmerFrameLayout.startShimmerAnimation()
                        val newFragment = AllFragment()
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.fragment_container, newFragment, "ALL_FRAGMENT")
                            .commit()
                        mCurrentFragment = newFragment
                    } else {
                        Toast.makeText(
                            this@MainActivity,
                            R.string.no_connection,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    true
                }


                R.id.wwe -> {

                    if (mIsConnected) {
                        lastViewedId = 0
                        currentViewedId = R.id.wwe
                        // Same flow as the all tab, but with the wwe title and the WWE_FRAGMENT
                        // tag.
                        binding.tvFirstItemIndicator.text = getString(R.string.wwe_activity_title)
                        mShimmerFrameLayout.visibility = View.VISIBLE
                        mShimmerFrameLayout.startShimmerAnimation()
                        val newFragment = WweFragment()
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.fragment_container, newFragment, "WWE_FRAGMENT")
                            .commit()
                        mCurrentFragment = newFragment
                    } else {
                        Toast.makeText(
                            this@MainActivity,
                            R.string.no_connection,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    true
                }


                R.id.aew -> {

                    if (mIsConnected) {
                        lastViewedId = 0
                        currentViewedId = R.id.aew
                        // Same flow again, with the aew title and the AEW_FRAGMENT tag.
                        binding.tvFirstItemIndicator.text = getString(R.string.aew_screen_title)
                        mShimmerFrameLayout.visibility = View.VISIBLE
                        mShimmerFrameLayout.startShimmerAnimation()
                        val newFragment = AewFragment()
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.fragment_container, newFragment, "AEW_FRAGMENT")
                            .commit()
                        mCurrentFragment = newFragment
                    } else {
                        Toast.makeText(
                            this@MainActivity,
                            R.string.no_connection,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    true
                }


                R.id.settings -> {

                    if (mIsConnected) {
                        // Settings remembers the tab it was opened from so that back returns
                        // there. Unlike the other tabs, it leaves the title text and the shimmer
                        // as they are.
                        lastViewedId = currentViewedId
                        currentViewedId = R.id.settings
                        val newFragment = SettingsFragment()
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.replace(
                            R.id.fragment_container,
                            newFragment,
                            "SETTINGS_FRAGMENT"
                        ).commit()
                        mCurrentFragment = newFragment
                    } else {
                        Toast.makeText(
                            this@MainActivity,
                            R.string.no_connection,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    true
                }
                else -> false
            }
        }

    /**
     * Returns height first, then width, in pixels as read in onCreate.
     */
    fun getDisplayDimensions(): Pair<Int, Int> {
        return Pair(screenHeight, screenWidth)
    }

    private fun unregisterForNetworkEvent() {
        EventBus.getDefault().unregister(this)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Only the tab id is saved; restoreOrLoadFirstTime rebuilds the matching fragment from it.
        outState.putInt("currentViewedId", currentViewedId)
        Log.d(TAG, "Saved currentViewedId: ${currentViewedId}")
        super.onSaveInstanceState(outState)
    }



    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onStart and before onResume, so mIsReload is already set when the sticky
        // event delivered on register reaches onEvent. For example, rotating on the aew tab saves
        // R.id.aew, and the reload branch then reopens AewFragment.
        currentViewedId = savedInstanceState.getInt("currentViewedId", 0)
        mIsReload = true
    }



    /**
     * With sticky = true, the most recent NetworkState is delivered on register. ThreadMode.MAIN
     * keeps the fragment transactions on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: NetworkState) {
        this.mIsConnected = event.isConnected
        Log.d(TAG, "Is connected onEvent: ${event.isConnected}")

        // A disconnection only updates the flag and leaves the shown fragment in place.
        if (mIsConnected) {
            restoreOrLoadFirstTime()
        }
    }

    // Reopens the tab saved before recreation, or loads the home tab if nothing is shown yet.
    private fun restoreOrLoadFirstTime() {
        // The reload branch matches the saved id against menu positions 1 to 3. Anything else,
        // including the default 0 from getInt, falls back to AllFragment.
        if (mIsReload) {

            // Sets the checked item directly, which does not run the navigation listener, so the
            // title text and the shimmer are not touched here.
            if (currentViewedId == bottomNavigationBar!!.menu.getItem(1).itemId) {
                lastViewedId = 0
                currentViewedId = R.id.wwe
                bottomNavigationBar!!.menu.getItem(1).isChecked = true
                val newFragment = WweFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fragment_container, newFragment, "WWE_FRAGMENT").commit()
                mCurrentFragment = newFragment
                mIsFirstStart = false

            } else if (currentViewedId == bottomNavigationBar!!.menu.getItem(2).itemId) {
                lastViewedId = 0
                currentViewedId = R.id.aew
                bottomNavigationBar!!.menu.getItem(2).isChecked = true
                val newFragment = AewFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fragment_container, newFragment, "AEW_FRAGMENT").commit()
                mCurrentFragment = newFragment
                mIsFirstStart = false

            } else if (currentViewedId == bottomNavigationBar!!.menu.getItem(3).itemId) {
                bottomNavigationBar!!.menu.getItem(3).isChecked = true
                lastViewedId = 0
                currentViewedId = R.id.settings
                val newFragment = SettingsFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fragment_container, newFragment, "SETTINGS_FRAGMENT")
                    .commit()
                mCurrentFragment = newFragment
                mIsFirstStart = false

            } else {
                val newFragment = AllFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fragment_container, newFragment, "ALL_FRAGMENT").commit()
                mCurrentFragment = newFragment
                mIsFirstStart = false
            }
            // Cleared so that later connected events fall through to the null check and keep the
            // restored fragment.
            mIsReload = false
        } else if (mCurrentFragment == null) {
            bottomNavigationBar!!.menu.getItem(0).isChecked = true
            currentViewedId = bottomNavigationBar!!.menu.getItem(0).itemId
            val newFragment = AllFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.fragment_container,
                newFragment,
                "ALL_FRAGMENT"
            ).commit()
            mCurrentFragment = newFragment
            mIsFirstStart = false
        }
    }


    fun confirmLogOut() {
        // Requires a fragment tagged LOG_OUT_FRAGMENT to be present when called, since the cast
        // expects a non-null result.
        val logOut = supportFragmentManager.findFragmentByTag("LOG_OUT_FRAGMENT") as LogOutFragment
        supportFragmentManager.beginTransaction().remove(logOut).commit()

        // Forces a fresh ID token and signs out only after it arrives, because fetching it needs
        // currentUser. With no current user, nothing runs at all.
        Firebase.auth.currentUser?.getIdToken(true)?.addOnCompleteListener {
            if (it.isSuccessful) {
                // On success the refreshed token goes to sendOutTokenToAltedor after signOut.
                val firebaseToken = it.result?.token!!
                FirebaseAuth.getInstance().signOut()
                sendOutTokenToAltedor(firebaseToken)
            } else {
                Log.d(TAG, "Error. Firebase user is null.")
            }
        }
    }


    private fun sendOutTokenToAltedor(firebaseToken: String) {
        // Each log-out builds its own LogOutViewModel, so this firebaseToken is the one sent.
        val viewModel = LogOutViewModel(firebaseToken, this@MainActivity)
        observeLogOutModel(viewModel)
    }


    private fun observeLogOutModel(logOutViewModel: LogOutViewModel) {
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        // Any emitted value, including null, counts as a finished log-out.
        logOutViewModel.userLogOutLiveData.observe(this, object : Observer<Void> {
            override fun onChanged(t: Void?) {

                // The user fields are overwritten with empty strings rather than removed.
                val editor = mSharedPreferences.edit()
                editor.putString("user_name", "")
                editor.putString("user_email", "")
                editor.putString("user_image", "")
                editor.putString("user_id", "")
                editor.apply()

                // The session cookies are dropped by storing an empty set under PREF_COOKIES.
                PreferenceManager.getDefaultSharedPreferences(this@MainActivity).edit()
                    .putStringSet(
                        "PREF_COOKIES",
                        HashSet<String>()
                    )
                    .apply()

                // These panels are looked up when the value is emitted, so they must be attached
                // to the activity's view hierarchy at that moment.
                val userPart = findViewById<ConstraintLayout>(R.id.clUserData)
                userPart.visibility = View.GONE

                val loginPart = findViewById<ConstraintLayout>(R.id.clLogInSignUp)
                loginPart.visibility = View.VISIBLE
            }
        })
    }


    private fun sendTokenToAltedor(firebaseToken: String) {

        // As with log-out, every log-in gets a new LogInViewModel holding this token.
        val viewModel = LogInViewModel(firebaseToken, this@MainActivity)
        observeLoginModel(viewModel)
    }


    private fun observeLoginModel(loginViewModel: LogInViewModel) {
        // A new observer is attached to each LogInViewModel built by sendTokenToAltedor.
        loginViewModel.userLiveData.observe(this, object : Observer<User> {
            override fun onChanged(user: User) {
                // The login fragment is removed on every emission, whether the login succeeded or
                // not.
                closeLoginView()

                // An empty message counts as success: the panels swap, the four user fields are
                // stored and a toast names the user. Any other message is logged and a generic
                // error toast is shown.
                if (user.message == "") {
                    val loginPart = findViewById<ConstraintLayout>(R.id.clLogInSignUp)
                    val userPart = findViewById<ConstraintLayout>(R.id.clUserData)
                    userPart.visibility = View.VISIBLE
                    loginPart.visibility = View.GONE

                    val editor = mSharedPreferences.edit()
                    editor.putString("user_name", user.userName)
                    editor.putString("user_email", user.userEmail)
                    editor.putString("user_image", user.userImage)
                    editor.putString("user_id", user.userId)
                    editor.apply()

                    Toast.makeText(
                        this@MainActivity,
                        "${user.userName} logged in",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Log.d(TAG, user.message)
                    Toast.makeText(
                        this@MainActivity,
                        "Error. You are not login. Try again after some time, please",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })
    }


    /**
     * Entry point for LogInFragment's VerifyTokenAtAltedor callback; each call builds and observes
     * a new LogInViewModel.
     */
    override fun sendToken(token: String) {
        sendTokenToAltedor(token)
    }


    /**
     * Removes the fragment tagged LOG_IN_LOG_OUT_FRAGMENT, and does nothing when no such fragment
     * is attached.
     */
    override fun closeLoginView() {
        val fragment =
            supportFragmentManager.findFragmentByTag("LOG_IN_LOG_OUT_FRAGMENT")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }


    /**
     * Hides the shared shimmer 1000 ms after the report rather than at once. The Aew and Wwe
     * callbacks below have the same body, so any of them hides the one placeholder.
     */
    override fun setLoadAllIndicatorVisibility() {
        val handler = Handler()
        handler.postDelayed({
            mShimmerFrameLayout.stopShimmerAnimation()
            mShimmerFrameLayout.visibility = View.GONE
        }, 1000)
    }



    override fun setLoadAewIndicatorVisibility() {
        val handler = Handler()
        handler.postDelayed({
            mShimmerFrameLayout.stopShimmerAnimation()
            mShimmerFrameLayout.visibility = View.GONE
        }, 1000)
    }



    override fun setLoadingWweIndicatorVisibility() {
        val handler = Handler()
        handler.postDelayed({
            mShimmerFrameLayout.stopShimmerAnimation()
            mShimmerFrameLayout.visibility = View.GONE
        }, 1000)
    }


    /**
     * Builds the dialog from app_discontinuing_dialog and makes it impossible to dismiss with back
     * or outside taps. The btn_redirect handler is its only interaction, and that handler never
     * dismisses the dialog.
     */
    fun showPopup() {
        val dialog: AlertDialog.Builder
        // Uses the themed builder from API 21 (LOLLIPOP) upward.
        dialog = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder(this, R.style.YourAlertDialogTheme)
        } else {
            AlertDialog.Builder(this)
        }
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(
            R.layout.app_discontinuing_dialog,
            null,
            false
        )
        dialog.setView(dialogView)
        val alertDialog = dialog.create()
        // With cancel and outside-touch both disabled, the dialog stays up for as long as the
        // activity shows it.
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)

        alertDialog.show()

        val btnContinue = dialogView.findViewById(R.id.btn_redirect) as Button

        btnContinue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Opens the store listing for this package through a market: URI. If no installed
                // app handles the intent, the exception is only logged and nothing else happens.
                val appPackageName = "com.altedor.topic"
                val viewIntent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://details?id=$appPackageName")
                )
                try {
                    startActivity(viewIntent)
                } catch (e: ActivityNotFoundException) {
                    Log.d(TAG, "No app opens ${viewIntent.data}")
                }
            }

        })


    }


}
