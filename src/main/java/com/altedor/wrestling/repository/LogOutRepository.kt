/*
 * Sends a logout request tied to one token string and exposes the outcome as LiveData. getInstance
 * keeps one shared repository and replaces it only when the token changes, because the form body
 * is built once from the token at construction. Each getUserDataLogOut call enqueues the request
 * asynchronously and returns a fresh LiveData at once. That LiveData is set only on a successful
 * response; error statuses and failures are just logged and leave it unset.
 */
package com.altedor.wrestling.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.altedor.wrestling.api.ApiService
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogOutRepository(
    private val apiService: ApiService,
    private val firebaseToken: String
) {
    private var mediaType: MediaType = "application/x-www-form-urlencoded".toMediaTypeOrNull()!!
    /**
     * Built once per instance, which is why getInstance creates a new instance rather than reusing
     * the old one when the token differs.
     */
    var body: RequestBody = "firebaseToken=$firebaseToken&app=wrestling".toRequestBody(mediaType)

    /**
     * The LiveData is set (to null, it carries no value) once the server has ended the session.
     */
    fun getUserDataLogOut(): MutableLiveData<Void> {
        val data = MutableLiveData<Void>()

        apiService.logOutUser(body).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    data.value = null
                } else {
                    Log.d(TAG, "Response is not Successful: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.d(TAG, "OnFailure: ${t.message}")
            }
        })

        return data
    }

    companion object {
        private const val TAG = "LogOutRepository"

        private var instance: LogOutRepository? = null

        @JvmStatic
        fun getInstance(apiService: ApiService, firebaseToken: String): LogOutRepository {
            // Example: a call with token A builds an instance, a second call with A returns that
            // same instance, and a call with B builds a new one whose body carries B.
            if (instance == null || instance!!.firebaseToken != firebaseToken) {
                instance = LogOutRepository(
                    apiService,
                    firebaseToken
                )
            }
            return instance!!
        }
    }
}
