package com.altedor.wrestling

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.altedor.wrestling.internet.NetworkState
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

class WrestlingApplication : Application() {

    companion object {
        lateinit var applicationContext: Context
        lateinit var firebaseAnalytics: FirebaseAnalytics
    }

    override fun onCreate() {
        super.onCreate()
        WrestlingApplication.applicationContext = this

        // As with EventBus below, the host may create the application again in the same process.
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(
            this, FirebaseOptions.Builder()
                .setApplicationId("1:100000000001:android:0a1b2c3d4e5f6a7b")
                .setProjectId("wrestling-news")
                .setApiKey("AIzaSyWrestlingNewsApp00000000000000000")
                .build()
        )
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        try {
            EventBus.builder().addIndex(MyEventBusIndex()).installDefaultEventBus()
        } catch (e: EventBusException) {
            // The host may create the application again in the same process; the bus stays.
        }

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        EventBus.getDefault().postSticky(NetworkState(connectivityManager.activeNetworkInfo?.isConnected == true))
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                EventBus.getDefault().postSticky(NetworkState(true))
            }

            override fun onLost(network: Network) {
                EventBus.getDefault().postSticky(NetworkState(false))
            }
        })
    }
}
