/*
 * Pairs a nullable type label with a nullable jsoup Node.
 */
package com.altedor.wrestling.model

import org.jsoup.nodes.Node

class HtmlModel(
    var type: String?,
    var htmlString: Node?
)
