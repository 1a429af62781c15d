/*
 * Posts and deletes comments through ApiService and reports each result as LiveData. Both public
 * calls build a Retrofit Call and hand it to enqueue, which starts the call asynchronously and
 * returns a new LiveData right away. That LiveData is set to null on a successful response. An
 * error status or a failure is only logged, so observers receive nothing. getInstance keeps one
 * shared repository, built with the first ApiService it is given.
 */
package com.altedor.wrestling.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.altedor.wrestling.api.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendCommentsRepository(
    private val apiService: ApiService
) {

    /**
     * An empty parentCommentId posts a top-level comment; otherwise it answers that comment or
     * reply. The LiveData is set (to null) once the server has taken it.
     */
    fun sendCommentFun(postId: String, comment: String, parentCommentId: String): MutableLiveData<Void> =
        enqueue(apiService.sendComment(postId, comment, parentCommentId))

    fun deleteComment(commentId: String): MutableLiveData<Void> =
        enqueue(apiService.deleteComment(commentId))

    private fun enqueue(call: Call<Void>): MutableLiveData<Void> {
        val data = MutableLiveData<Void>()

        call.enqueue(object : Callback<Void> {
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
        private const val TAG = "SendCommentsRepository"

        private var instance: SendCommentsRepository? = null

        @JvmStatic
        fun getInstance(apiService: ApiService): SendCommentsRepository {
            // Later calls ignore their apiService argument and return the first instance.
            if (instance == null) {
                instance = SendCommentsRepository(apiService)
            }
            return instance!!
        }
    }
}
