/*
 * Builds the logout LiveData once, at construction, by passing a Retrofit service and the Firebase
 * token to the logout repository's getInstance.
 */
package com.altedor.wrestling.view.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.altedor.wrestling.api.RetrofitService
import com.altedor.wrestling.repository.LogOutRepository

class LogOutViewModel(firebaseToken: String,context: Context) : ViewModel() {
    /**
     * Void payload: an emission is the only signal observers receive.
     */
    var userLogOutLiveData: MutableLiveData<Void>
    init {
        userLogOutLiveData = LogOutRepository.getInstance(
            RetrofitService().create(context, null, "login"),
            firebaseToken
        ).getUserDataLogOut()
    }
    }
