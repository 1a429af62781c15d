/*
 * Shows a sign-in view whose Google button runs a Firebase provider sign-in, and whose close icon,
 * like a failed sign-in, asks the host to close the view. The host is captured in onAttach as the
 * VerifyTokenAtAltedor callback, so it is set before any click can happen. A successful sign-in
 * then fetches a fresh ID token for the signed-in user and passes it to sendToken. The binding
 * lives from onCreateView until onDestroyView unbinds it.
 */
package com.altedor.wrestling.view.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.altedor.wrestling.R
import com.altedor.wrestling.databinding.FragmentLogInBinding

/**
 * Signs in with Google through Firebase Auth and hands the user's ID token to the host activity.
 */
class LogInFragment : Fragment() {

    private lateinit var binding: FragmentLogInBinding
    private lateinit var verifyTokenAtAltedor: VerifyTokenAtAltedor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement VerifyTokenAtAltedor.
        verifyTokenAtAltedor = context as VerifyTokenAtAltedor
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_log_in, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btGoogleSignIn.setOnClickListener { signInWithGoogle() }
        binding.ivCloseLogIn.setOnClickListener { verifyTokenAtAltedor.closeLoginView() }
    }

    private fun signInWithGoogle() {
        // The provider ID "google.com" selects Google. startActivityForSignInWithProvider runs the
        // flow from the fragment's activity, so this must run while the fragment is attached.
        val provider = OAuthProvider.newBuilder("google.com").build()
        FirebaseAuth.getInstance().startActivityForSignInWithProvider(requireActivity(), provider)
            .addOnSuccessListener { result ->
                result.user?.getIdToken(true)?.addOnSuccessListener {
                    verifyTokenAtAltedor.sendToken(it.token!!)
                }
            }
            .addOnFailureListener {
                Log.d(TAG, "Google sign-in failed: ${it.message}")
                verifyTokenAtAltedor.closeLoginView()
            }
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }

    interface VerifyTokenAtAltedor {
        fun sendToken(token: String)
        fun closeLoginView()
    }

    companion object {
        private const val TAG = "LogInFragment"
    }
}
