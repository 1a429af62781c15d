/*
 * Wraps a nullable list of ViewArgs entries in one holder object.
 */
package com.altedor.wrestling.model

class HtmlContentModel(
    var list: List<ViewArgs>?
)
