/*
 * Loads the comments for an id set beforehand and returns them as an array through LiveData. setId
 * stores the id on the shared instance, and getComments reads it when it enqueues the call. The
 * LiveData is returned empty and filled only on a successful response.
 */
package com.altedor.wrestling.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.altedor.wrestling.api.ApiService
import com.altedor.wrestling.model.Comment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommentRepository(
    private val apiService: ApiService,
    context: Context
) {

    private var mId = ""

    fun getComments(): MutableLiveData<Array<Comment>> {
        val commentsData = MutableLiveData<Array<Comment>>()

        apiService.getComments(mId).enqueue(object: Callback<Array<Comment>> {
            override fun onResponse(call: Call<Array<Comment>>, response: Response<Array<Comment>>) {
                if (response.isSuccessful) {
                    // A successful response with no body sets null here.
                    commentsData.value = response.body()
                } else {
                    // An error status logs the HTTP reason message and posts nothing.
                    Log.d(TAG, response.message())
                }
            }

            override fun onFailure(call: Call<Array<Comment>>, t: Throwable) {
                // A network failure posts nothing, so observers see no update.
                Log.d(TAG,"OnFailure: ${t.message}")
            }
        })

        return commentsData
    }

    fun setId(id: String) {
        mId = id
    }

    companion object {
        private const val TAG = "CommentRepository"

        private var instance: CommentRepository? = null

        /**
         * Returns the single shared instance, so an id set by one caller applies to all callers.
         */
        @JvmStatic
        fun getInstance(apiService: ApiService, context: Context): CommentRepository {
            if (instance == null) {
                instance = CommentRepository(
                    apiService,
                    context
                )
            }
            return instance!!
        }
    }

}
