/*
 * Builds a Gson instance that reads a card list from either a JSON array or a single object,
 * passes it to RetrofitService to create the API client, and exposes the repository's card
 * LiveData. Construction requests the first list, and refreshFromApi sets a page and then requests
 * the list again.
 */
package com.altedor.wrestling.view.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.altedor.wrestling.api.RetrofitService
import com.altedor.wrestling.model.Card
import com.altedor.wrestling.model.Cards
import com.altedor.wrestling.repository.AewHomeListRepository

import java.lang.reflect.Type

class AewHomeListViewModel(context: Context) : ViewModel() {
    var aewHomeListLiveData = MutableLiveData<Cards>()
    private val aewHomeListRepository: AewHomeListRepository

    /**
     * Captures the generic List<Card?> type, so Gson applies the adapter below wherever it is
     * asked for that exact list type.
     */
    private val cardClassType = object : TypeToken<List<Card?>?>() {

    }.type

    private val gson = GsonBuilder()
        .registerTypeAdapter(cardClassType, CardClassTypeAdapter())
        .create()

    init {
        aewHomeListRepository = AewHomeListRepository.getInstance(
            RetrofitService().create(context, gson),
            context
        )
        aewHomeListLiveData = aewHomeListRepository.getAewHomeCardList()
    }

    fun refreshFromApi(page: Int) {
        aewHomeListRepository.setPage(page)
        // Reassigns the field to whatever getAewHomeCardList returns, so an observer holding the
        // earlier reference sees this page only if the repository returns the same object.
        aewHomeListLiveData = aewHomeListRepository.getAewHomeCardList()
    }

    // Accepts either a JSON array of cards or a single card object.
    private class CardClassTypeAdapter : JsonDeserializer<List<Card>> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            ctx: JsonDeserializationContext
        ): List<Card> {
            val resultCardList = ArrayList<Card>()
            // An array of two card objects yields a two-element list, and ctx decodes each element
            // with Gson's normal Card mapping.
            if (json.isJsonArray) {
                for (cardElement in json.asJsonArray) {
                    resultCardList.add(
                        ctx.deserialize(
                            cardElement,
                            Card::class.java
                        )
                    )
                }

            } else if (json.isJsonObject) {
                resultCardList.add(
                    ctx.deserialize(
                        json,
                        Card::class.java
                    )
                )

            } else {
                // Strings, numbers and any other element that is neither an array nor an object
                // end parsing with this exception, which names the element's class.
                throw RuntimeException("Unexpected JSON type: " + json.javaClass)
            }

            return resultCardList
        }
    }
}
