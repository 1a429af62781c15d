/*
 * Builds the login user LiveData once, at construction, by passing a Retrofit service and the
 * Firebase token to the login repository's getInstance.
 */
package com.altedor.wrestling.view.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.altedor.wrestling.api.RetrofitService
import com.altedor.wrestling.model.User
import com.altedor.wrestling.repository.LogInRepository

class LogInViewModel(firebaseToken: String,context: Context) : ViewModel() {
    var userLiveData: MutableLiveData<User>
    init {
        // Only init calls getUserDataLogin, so each ViewModel asks for login data once.
        userLiveData = LogInRepository.getInstance(
            RetrofitService().create(context, null, "login"),
            firebaseToken
        ).getUserDataLogin()
    }
    }
