// Stands in for Firebase Auth (a sign-in service): signs in one fixed account and issues ID tokens that the stub login server accepts.
package com.google.firebase.auth

import android.app.Activity
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson

class FirebaseAuth private constructor() {

    var currentUser: FirebaseUser? = null
        private set

    fun signOut() {
        currentUser = null
    }

    /** Signs the stand-in's account in at once; only the provider google.com is known. */
    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> {
        if (provider.providerId != GOOGLE_PROVIDER_ID) {
            return Tasks.forException(IllegalArgumentException("Unknown sign-in provider: ${provider.providerId}"))
        }
        val user = FirebaseUser(USER_ID, USER_NAME, USER_EMAIL)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        const val GOOGLE_PROVIDER_ID = "google.com"
        const val USER_ID = "stubuser01"
        const val USER_NAME = "Alex Tester"
        const val USER_EMAIL = "alex.tester@example.com"
        /** An ID token is this prefix and the base64url (no padding) of {"uid","name","email"}. */
        const val ID_TOKEN_PREFIX = "stub-id-token."

        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(val uid: String, val displayName: String?, val email: String?) {

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val claims = Gson().toJson(mapOf("uid" to uid, "name" to displayName, "email" to email))
        val encoded = Base64.encodeToString(
            claims.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        return Tasks.forResult(GetTokenResult(FirebaseAuth.ID_TOKEN_PREFIX + encoded))
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)

class GetTokenResult internal constructor(val token: String?)

class OAuthProvider private constructor(val providerId: String) {

    class Builder internal constructor(private val providerId: String) {
        fun build(): OAuthProvider = OAuthProvider(providerId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String): Builder = Builder(providerId)
    }
}
