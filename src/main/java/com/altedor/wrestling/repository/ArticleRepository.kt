/*
 * Loads one Article by a name set beforehand and returns it through LiveData. setName stores the
 * name on the shared instance, and getArticle reads it when it enqueues the call. The returned
 * MutableLiveData is empty until the Retrofit callback sets it. Because every caller goes through
 * getInstance, a name set by one caller is used by the next getArticle from any other caller.
 */
package com.altedor.wrestling.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.altedor.wrestling.api.ApiService
import com.altedor.wrestling.model.Article
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArticleRepository(
    private val apiService: ApiService,
    context: Context
) {

    private var mediaType: MediaType = "application/json".toMediaType()
    private var body: RequestBody = "{\"taxonomies\":\"epl,la-liga\"}".toRequestBody(mediaType)
    private var mName = ""

    fun getArticle(): MutableLiveData<Article> {

        val data = MutableLiveData<Article>()
        // mName is read here, at call time, so setName must run first.
        apiService.getArticle(mName).enqueue(object: Callback<Article> {
            override fun onResponse(call: Call<Article>, response: Response<Article>) {
                if(response.isSuccessful){
                    data.value = response.body()
                } else {
                    // An error status is only logged. No value is posted, so observers cannot tell
                    // an error from a request still in flight.
                    Log.d(TAG, "Response is not Successful: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<Article>, t: Throwable) {
                // A network failure likewise leaves the LiveData without a value.
                Log.d(TAG, "OnFailure: ${t.message}")
            }
        })

        return data
    }

    fun setName(name: String) {
        mName = name
    }

    companion object {
        private const val TAG = "ArticleRepository"

        private var instance: ArticleRepository? = null

        /**
         * Creates the instance once. Later arguments are ignored and the stored name carries over
         * between callers.
         */
        @JvmStatic
        fun getInstance(apiService: ApiService, context: Context): ArticleRepository {
            if (instance == null) {
                instance = ArticleRepository(
                    apiService,
                    context
                )
            }
            return instance!!
        }
    }

}
