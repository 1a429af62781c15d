/*
 * Supplies the home card list. It builds a Gson that reads a card list given either as a JSON
 * array or as a single object, and hands that Gson to a Retrofit service for the repository
 * singleton. The list is loaded once in init. refreshFromApi sets the page on the repository
 * before asking for the list again, then reassigns the LiveData field. Observers must re-read the
 * field after each refresh.
 */
package com.altedor.wrestling.view.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.altedor.wrestling.api.RetrofitService
import com.altedor.wrestling.model.Card
import com.altedor.wrestling.model.Cards
import com.altedor.wrestling.repository.WweHomeListRepository
import java.lang.reflect.Type

class WweHomeListViewModel(context: Context) : ViewModel() {
    var wweHomeListLiveData: LiveData<Cards> = MutableLiveData<Cards>()
    private var gson: Gson
    private var wweHomeListRepository: WweHomeListRepository
    private var cardClassType: Type

    init {
        // registerTypeAdapter matches this exact generic type, so only values Gson reads as this
        // list type pass through the adapter below.
        cardClassType = object : TypeToken<List<Card?>?>() {}.type
        gson = GsonBuilder().registerTypeAdapter(
            cardClassType,
            CardClassTypeAdapter()
        ).create()
        wweHomeListRepository = WweHomeListRepository.getInstance(
            RetrofitService().create(
                context,
                gson
            ),context
        )
        wweHomeListLiveData = wweHomeListRepository.getWweHomeCardList()
    }

     /**
      * For example, refreshFromApi(2) stores page 2 and then keeps the new LiveData; an observer
      * still on the old one never sees that result.
      */
     fun refreshFromApi(page:Int){
         wweHomeListRepository.setPage(page)
        wweHomeListLiveData = wweHomeListRepository.getWweHomeCardList()
    }

    // Accepts either a JSON array of cards or a single card object.
    private class CardClassTypeAdapter : JsonDeserializer<List<Card>> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            ctx: JsonDeserializationContext
        ): List<Card> {
            val cards: MutableList<Card> = mutableListOf()
            if (json.isJsonArray) {
                for (e in json.asJsonArray) {
                    cards.add(
                        ctx.deserialize<Card>(
                            e,
                            Card::class.java
                        )
                    )
                }
            } else if (json.isJsonObject) {
                cards.add(
                    ctx.deserialize<Card>(
                        json,
                        Card::class.java
                    )
                )
            } else {
                // Null or primitive JSON fails with an exception instead of producing an empty
                // list.
                throw RuntimeException("Unexpected JSON type: " + json.javaClass)
            }
            return cards
        }
    }
}
