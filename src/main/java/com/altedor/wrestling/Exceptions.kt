package com.altedor.wrestling

/**
 * Thrown by ArticleHomeViewModel while reading an article's HTML; each is logged and rendering
 * goes on.
 */
class NoChildNodeAtIndex(message: String) : Exception(message)

class NoHeightValue(message: String) : Exception(message)

class NoWidthValue(message: String) : Exception(message)
