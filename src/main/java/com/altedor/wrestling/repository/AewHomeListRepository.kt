/*
 * Fetches one page of cards for the aew taxonomy and returns it through LiveData. A caller sets
 * the page with setPage, then calls getAewHomeCardList. That call enqueues the request and returns
 * an empty MutableLiveData at once, and the value is set later from the Retrofit callback. The
 * page number and the fixed JSON body are state shared by every caller of the single cached
 * instance.
 */
package com.altedor.wrestling.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.altedor.wrestling.api.ApiService
import com.altedor.wrestling.model.Cards
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AewHomeListRepository(
    private val apiService: ApiService,
    context: Context
) {
    private var mediaType: MediaType = "application/json".toMediaType()
    private var body: RequestBody = "{\"taxonomies\":\"aew\"}".toRequestBody(mediaType)
    /**
     * Read only when the request is built, so setPage must run before getAewHomeCardList for the
     * new page to be used.
     */
    private var mPageNumber = 0

    fun getAewHomeCardList(): MutableLiveData<Cards> {

        val data = MutableLiveData<Cards>()
        apiService.getCards(body, mPageNumber).enqueue(object: Callback<Cards> {
            override fun onResponse(call: Call<Cards>, response: Response<Cards>) {
                if(response.isSuccessful){
                    data.value = response.body()
                } else {
                    // An error status posts null, so observers must accept a null Cards.
                    data.value = null
                    Log.d(TAG, "Response is not Successful: ${response.code()}")
                }
            }

            // A network failure is only logged and no value is posted, so observers are never
            // notified.
            override fun onFailure(call: Call<Cards>, t: Throwable) {
                Log.d(TAG, "OnFailure: ${t.message}")
            }
        })

        return data
    }

    fun setPage(page: Int) {
        mPageNumber = page
    }

    companion object {
        private const val TAG = "AewHomeListRepository"

        private var instance: AewHomeListRepository? = null

        /**
         * Lazily creates one shared instance. Later calls return it and ignore the arguments they
         * pass.
         */
        @JvmStatic
        fun getInstance(apiService: ApiService, context: Context): AewHomeListRepository {
            if (instance == null) {
                instance = AewHomeListRepository(
                    apiService,
                    context
                )
            }
            return instance!!
        }
    }

}
