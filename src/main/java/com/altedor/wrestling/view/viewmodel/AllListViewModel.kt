/*
 * Uses the same parsing setup as the home list view model, but builds its own AllListRepository
 * directly from the Retrofit client and context. It exposes that repository's card LiveData.
 * Construction loads the first list, and refreshFromApi sets a page and then loads again.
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
import com.altedor.wrestling.repository.AllListRepository

import java.lang.reflect.Type

class AllListViewModel(context: Context) : ViewModel() {
    var allListLiveData = MutableLiveData<Cards>()
    private val repository: AllListRepository

    /**
     * Gson matches this registration by the exact List<Card?> type, so other list types are parsed
     * without this adapter.
     */
    private val cardClassType = object : TypeToken<List<Card?>?>() {

    }.type

    private val gson = GsonBuilder()
        .registerTypeAdapter(cardClassType, CardClassTypeAdapter())
        .create()

    init {
        repository = AllListRepository(RetrofitService().create(context, gson), context)
        allListLiveData = repository.getCardList()
    }

    fun refreshFromApi(page: Int) {
        repository.setPage(page)
        // The field is reassigned to whatever getCardList returns, so callers must read
        // allListLiveData again rather than keep the earlier reference.
        allListLiveData = repository.getCardList()
    }

    // Accepts either a JSON array of cards or a single card object.
    private class CardClassTypeAdapter : JsonDeserializer<List<Card>> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            ctx: JsonDeserializationContext
        ): List<Card> {
            val resultCardList = ArrayList<Card>()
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
                // A single card object becomes a one-element list, so callers get a list in both
                // accepted shapes.
                resultCardList.add(
                    ctx.deserialize(
                        json,
                        Card::class.java
                    )
                )

            } else {
                // Any element other than an array or an object, such as a bare string, stops
                // deserialization here.
                throw RuntimeException("Unexpected JSON type: " + json.javaClass)
            }

            return resultCardList
        }
    }
}
