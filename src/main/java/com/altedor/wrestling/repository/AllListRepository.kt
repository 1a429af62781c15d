/*
 * Fetches one page of cards for both the wwe and aew taxonomies and returns it through LiveData.
 * setPage stores the page number, and getCardList reads it when it enqueues the request. The
 * returned MutableLiveData starts empty and is filled from the Retrofit callback. Unlike the
 * home-list repositories, this class has no cached instance, so each object keeps its own page
 * number.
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

class AllListRepository(
    private val mApiService: ApiService,
    private val context: Context
) {

    private var mediaType: MediaType = "application/json".toMediaType()
    private var body: RequestBody = "{\"taxonomies\":\"wwe,aew\"}".toRequestBody(mediaType)
    /**
     * Sent with every request as the page argument until setPage changes it.
     */
    private var mPageNumber = 0

    fun getCardList(): MutableLiveData<Cards> {

        val data = MutableLiveData<Cards>()
        mApiService.getCards(body, mPageNumber).enqueue(object : Callback<Cards> {
            override fun onResponse(call: Call<Cards>, response: Response<Cards>) {
                if (response.isSuccessful) {
                    data.value = response.body()
                } else {
                    // An error status posts a Cards object built with null rather than null
                    // itself, so observers still receive an object.
                    data.value = Cards(null)
                    Log.d(TAG, "Response is not Successful: ${response.code()}")
                }
            }

            // On a network failure nothing is posted and the LiveData stays without a value.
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
        private const val TAG = "AllListRepository"
    }
}
