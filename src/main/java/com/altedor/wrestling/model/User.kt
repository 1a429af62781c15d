/*
 * Holds user profile fields, each defaulting to an empty string.
 */
package com.altedor.wrestling.model

class User constructor(
    var userName: String = "",
    var userEmail: String = "",
    var userImage: String = "",
    var userId: String = "",
    var message: String = ""
)
