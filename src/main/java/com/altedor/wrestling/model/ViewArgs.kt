/*
 * A Parcelable value describing one element; @Parcelize generates the parcel code.
 */
package com.altedor.wrestling.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ViewArgs(
    var tag: String,
    var content: String,
    var attr: String? = null,
    var child_nodes_length: Int = 0
) : Parcelable
