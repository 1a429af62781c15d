/*
 * Top-level response holding the cards array, null when the key is absent.
 */
package com.altedor.wrestling.model

import com.google.gson.annotations.SerializedName

class Cards(
        @JvmField @SerializedName("cards") var arrayCards: Array<Card>? = null)
