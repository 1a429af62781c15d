/*
 * Logs a user in by posting a form-encoded body that carries a Firebase token. The User is then
 * built from the Set-Cookie headers of the reply rather than from the response body.
 * getUserDataLogin enqueues the call and returns an empty MutableLiveData, which the callback
 * fills once. The cached instance is replaced whenever a different token is passed to getInstance,
 * because the body is built from the token only once.
 */
package com.altedor.wrestling.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.altedor.wrestling.api.ApiService
import com.altedor.wrestling.model.User
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogInRepository(
    private val apiService: ApiService,
    private val firebaseToken: String
) {
    private var mediaType: MediaType = "application/x-www-form-urlencoded".toMediaTypeOrNull()!!
    /**
     * The token is fixed at construction; getInstance builds a new repository for a new token.
     */
    var body: RequestBody = "firebaseToken=$firebaseToken&provider=google.com&app=wrestling".toRequestBody(mediaType)

    fun getUserDataLogin(): MutableLiveData<User> {
        val data = MutableLiveData<User>()

        apiService.logInUser(body).enqueue(object: Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                if (response.isSuccessful) {
                    val user = User()
                    // The user's profile comes back in the session cookies
                    var cookies: List<String> = response.headers().values("Set-Cookie")
                    if (cookies.isNotEmpty()) {
                        for (c in cookies) {
                            // Keeps the name=value part before the first ';' and splits it on '='.
                            // For example, "fw_ID=42; Path=/" gives ["fw_ID", "42"]. Any text
                            // after a second '=' is dropped from the value.
                            val cookiesArray: List<String> = c.split(";")[0]
                                .split("=")
                            when {
                                cookiesArray[0] == "fw_name" -> {
                                    // Turns only '+' and "%20" into spaces, so "A+B" becomes "A
                                    // B". Other percent escapes stay as received.
                                    user.userName = cookiesArray[1].replace("+", " ")
                                        .replace("%20", " ")
                                }
                                cookiesArray[0] == "fw_email" -> {
                                    // Decodes only "%40" to '@'.
                                    user.userEmail = cookiesArray[1].replace("%40", "@")
                                }
                                cookiesArray[0] == "fw_picture_large" -> {
                                    // Decodes only "%3A" and "%2F", which is enough to restore the
                                    // ':' and '/' characters of a URL.
                                    user.userImage = cookiesArray[1].replace("%3A", ":")
                                        .replace("%2F", "/")
                                }
                                cookiesArray[0] == "fw_ID" -> {
                                    // The id is stored verbatim. Cookies with other names are
                                    // ignored, and a repeated name overwrites the earlier value.
                                    user.userId = cookiesArray[1]
                                }
                            }
                        }
                    } else {
                        // The User is still posted, carrying only this message and no profile
                        // fields.
                        user.message = "Cookies are empty"
                    }
                    data.value = user
                } else {
                    // An error status posts nothing, so the LiveData keeps no value.
                    Log.d(TAG,"Response is not Successful: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                Log.d(TAG,"OnFailure: ${t.message}")
            }
        })

        return data
    }

    companion object {
        private const val TAG = "LogInRepository"

        private var instance: LogInRepository? = null

        @JvmStatic
        fun getInstance(apiService: ApiService, firebaseToken: String): LogInRepository {
            // The body holds the token, so a changed token needs a new instance. The same token
            // reuses the cached one.
            if (instance == null || instance!!.firebaseToken != firebaseToken) {
                instance = LogInRepository(
                    apiService,
                    firebaseToken
                )
            }
            return instance!!
        }
    }

}
