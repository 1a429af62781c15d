/*
 * Builds the settings screen: a signed-in user panel or a sign-in prompt, four web links, and an
 * in-screen feedback form that is sent through an installed mail app. onCreate reads the saved
 * user from the "user" preferences, and onViewCreated uses it to choose which panel to show. The
 * link rows read mIsConnected, which comes from the sticky NetworkState event: onStart reads it,
 * and the subscription made in onResume updates it. typeMessage and sendMailToAltedor switch
 * between the settings panel and the message panel, and the second one builds and sends the mail
 * intent.
 */
package com.altedor.wrestling.view.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.altedor.wrestling.R
import com.altedor.wrestling.WrestlingApplication
import com.altedor.wrestling.databinding.FragmentSettingsBinding
import com.altedor.wrestling.internet.NetworkState
import com.altedor.wrestling.view.activities.MainActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import java.util.Locale

import jp.wasabeef.picasso.transformations.CropCircleTransformation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsFragment : Fragment() {

    /**
     * Last known connectivity, false until a NetworkState arrives; the four link rows show a
     * no-connection toast instead of opening while it is false.
     */
    private var mIsConnected = false
    /**
     * Assigned in onCreateView and unbound in onDestroyView, so it may only be touched between
     * those two calls.
     */
    lateinit var binding: FragmentSettingsBinding

    /**
     * Empty means no saved user, and onViewCreated then shows the sign-in panel instead of the
     * user panel.
     */
    private var mUserName = ""
    private var mUserImage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment has no activity yet, both values stay empty and the screen behaves as
        // signed out.
        activity?.getSharedPreferences("user", Context.MODE_PRIVATE)?.let {
            mUserName = it.getString("user_name", "").toString()
            mUserImage = it.getString("user_image", "").toString()
        }
    }

    /**
     * Casts the host to MainActivity to set the title, so this fragment must only be hosted by
     * MainActivity.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        (activity as MainActivity).supportActionBar?.title = "Settings"
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //set color text view
        val fullText = "The app is a lot more fun\nwhen you interact \nwith the community."

        // The span offsets below are character positions in fullText, so editing that text moves
        // which characters get coloured.
        val spannable: Spannable = SpannableString(fullText)

        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#c52f2f")), 34, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#4a90e2")), 54, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvLogInLSignUp.text = spannable

        // Both the feedback row and the send button go through the listener fields declared
        // further down, which pair typeMessage with sendMailToAltedor.
        binding.tvSendFeedback.setOnClickListener(contactAltedorClickListener)
        binding.btSendEmail.setOnClickListener(sendMailButtonClickListener)

        binding.tvContactAltedor.setOnClickListener {
            if (mIsConnected)
                openInCustomTab("https://www.news-portal.example/contact")
            else
                Toast.makeText(
                    activity,
                    R.string.no_connection, Toast.LENGTH_LONG
                ).show()
        }

        binding.tvPrivacy.setOnClickListener {
            if (mIsConnected)
                openInCustomTab("https://www.news-portal.example/privacy-policy")
            else
                Toast.makeText(
                    activity,
                    R.string.no_connection, Toast.LENGTH_LONG
                ).show()
        }

        binding.tvTermsConditions.setOnClickListener {
            if (mIsConnected)
                openInCustomTab("https://www.news-portal.example/terms-of-use")
            else
                Toast.makeText(
                    activity,
                    R.string.no_connection, Toast.LENGTH_LONG
                ).show()
        }

        binding.tvAbout.setOnClickListener {
            if (mIsConnected)
                openInCustomTab("https://www.news-portal.example/about-us")
            else
                Toast.makeText(
                    activity,
                    R.string.no_connection, Toast.LENGTH_LONG
                ).show()
        }

        // A non-empty saved name selects the user panel and loads the avatar; otherwise the user
        // panel is hidden and the sign-in panel is shown.
        if (mUserName != "") {
            binding.tvUserName.text = mUserName
            loadUserImage(binding.ivUserImage, mUserImage)
            binding.clUserData.visibility = View.VISIBLE
            binding.clLogInSignUp.visibility = View.GONE
        } else {
            binding.clUserData.visibility = View.GONE
            binding.clLogInSignUp.visibility = View.VISIBLE
        }

        binding.btLogout.setOnClickListener {
            // Adds LogOutFragment on top inside this layout's container, with a tag and no
            // back-stack entry.
            val logOutFragment = LogOutFragment()
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.flLogOutContainer, logOutFragment, "LOG_OUT_FRAGMENT")
                ?.commit()
        }

        binding.btLogInSignUp.setOnClickListener {
            val loginFragment = LogInFragment()
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.flLogInSignUpContainer, loginFragment, "LOG_IN_LOG_OUT_FRAGMENT")
                ?.commit()
        }
    }

    /**
     * Does nothing but log when the link is null or empty, so the ImageView keeps whatever image
     * its layout gives it.
     */
    private fun loadUserImage(view: ImageView?, link: String?) {
        if (link != null && link != "") {
            // The two memory policies keep the image out of Picasso's memory cache, so each new
            // view fetches it again. It is resized to 44 by 44 pixels and then cropped to a
            // circle.
            Picasso.with(WrestlingApplication.applicationContext)
                .load(link)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_STORE)
                .resize(44, 44).transform(CropCircleTransformation())
                .into(view, object : Callback {
                    // Both callbacks only log; a failed load leaves the view unchanged and shows
                    // nothing to the user.
                    override fun onSuccess() {
                        Log.d(TAG, "Success loaded user image")
                    }

                    override fun onError() {
                        Log.d(TAG, "Error user image")
                    }
                })
        } else Log.d(TAG, "User image link is null")
    }

    /**
     * Undoes the register in onResume; keeping the two as a pair stops the fragment from being
     * registered twice, or receiving events while paused.
     */
    override fun onPause() {
        super.onPause()
        unregisterForNetworkEvent()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    /**
     * Reads the latest sticky NetworkState before the subscription starts in onResume, so
     * mIsConnected is current as soon as the screen is visible.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().getStickyEvent(NetworkState::class.java)?.let {
            mIsConnected = it.isConnected
        }
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }

    private val contactAltedorClickListener = View.OnClickListener {
        typeMessage()
    }

    /**
     * Hides the settings panel, shows the message panel and forces the keyboard open on the
     * message field; sendMailToAltedor reverses these panel changes.
     */
    private fun typeMessage() {
        binding.clSettingsFragment.visibility = View.GONE
        binding.clMessage.visibility = View.VISIBLE
        binding.etMailMessage.requestFocus()
        val inputManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private val sendMailButtonClickListener = View.OnClickListener {
        sendMailToAltedor()
    }

    /**
     * Restores the settings panel first, then builds the mail whatever the field holds, including
     * an empty message.
     */
    private fun sendMailToAltedor() {
        val inputManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Closes the keyboard that typeMessage forced open, if it is still shown.
        inputManager.hideSoftInputFromWindow(binding.etMailMessage.windowToken, 0)
        binding.clSettingsFragment.visibility = View.VISIBLE
        binding.clMessage.visibility = View.GONE

        // The mail body is the typed text after a leading space, followed by device data. For
        // example, "Hi" on API level 33 becomes " Hi", a blank line, "Device: " with manufacturer
        // and model, "OS: 33" and "App Version: 6".
        var mailMessage = " " + binding.etMailMessage.text.toString()
        val buildModel = Build.MODEL
        val buildManufacturer = Build.MANUFACTURER
        val osVersion = Build.VERSION.SDK_INT
        val versionName = "6"

        mailMessage += "\n\nDevice: $buildManufacturer $buildModel\nOS: $osVersion\nApp Version: $versionName"

        val intentEmail = Intent(Intent.ACTION_SEND)
        intentEmail.type = "text/plain"
        var sendIntentEnabled = false

        // Lists every activity that accepts a plain-text ACTION_SEND; the mail filter below then
        // narrows this list.
        val mailArray = activity?.packageManager?.queryIntentActivities(intentEmail, 0)

        // Pick the first activity whose package or class name looks like a mail client
        if (mailArray!!.isNotEmpty())
            for (packageResolveInfo in mailArray) {
                // The match ignores case, so a package or class name containing "Mail" also
                // counts.
                if (packageResolveInfo.activityInfo.packageName.lowercase(Locale.getDefault())
                        .contains("mail") || packageResolveInfo.activityInfo.name.lowercase(
                        Locale.getDefault()
                    )
                        .contains("mail")
                ) {
                    intentEmail.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf("feedback@news-portal.example")
                    )
                    intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Wrestling app feedback")
                    intentEmail.putExtra(Intent.EXTRA_TEXT, mailMessage)

                    // Pins the intent to the matched package, so the chooser offers only that
                    // app's matching activities.
                    intentEmail.setPackage(packageResolveInfo.activityInfo.packageName)

                    sendIntentEnabled = true
                    break
                }
            }
        // When no listed activity matched, nothing is started and no message is shown.
        if (sendIntentEnabled) {
            try {
                startActivity(Intent.createChooser(intentEmail, "Select email app:"))
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    activity,
                    "not found",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Opens the page in a Custom Tab with a fixed toolbar colour; requireActivity throws if the
     * fragment is no longer attached.
     */
    private fun openInCustomTab(ref: String) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(Color.parseColor("#FF0000"))
        val intentCustom = builder.build()
        intentCustom.launchUrl(requireActivity(), Uri.parse(ref))
    }

    private fun unregisterForNetworkEvent() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Being sticky, this also receives the last posted NetworkState right at registration, and the
     * main-thread mode means mIsConnected is written on the thread where the click listeners read
     * it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: NetworkState) {
        mIsConnected = event.isConnected
    }

    companion object {
        private const val TAG = "SettingsFragment"
    }
}
