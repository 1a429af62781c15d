package com.altedor.wrestling.api

import android.content.Context
import android.preference.PreferenceManager
import com.altedor.wrestling.BuildConfig
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitService {

    /**
     * The kinds "login" and "comment" go to the login server, any other to the news API. Each base
     * URL is taken from the Java system property of its BuildConfig name when one is set. The
     * "login" kind keeps the session cookies in the default preferences under PREF_COOKIES and
     * sends them with each of its requests. Callbacks run on the main thread, as the repositories
     * set LiveData values in them.
     */
    fun create(context: Context, gson: Gson?, kind: String = ""): ApiService {
        val baseUrl = if (kind == "login" || kind == "comment") {
            System.getProperty("BASE_LOGIN_URL") ?: BuildConfig.BASE_LOGIN_URL
        } else {
            System.getProperty("BASE_API_URL") ?: BuildConfig.BASE_API_URL
        }
        val client = OkHttpClient.Builder()
        if (kind == "login") {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            client.addInterceptor { chain ->
                val request = chain.request().newBuilder()
                preferences.getStringSet("PREF_COOKIES", HashSet<String>())!!.forEach {
                    request.addHeader("Cookie", it)
                }
                val response = chain.proceed(request.build())
                val cookies = response.headers("Set-Cookie").map { it.split(";")[0] }
                if (cookies.isNotEmpty()) {
                    preferences.edit().putStringSet("PREF_COOKIES", HashSet(cookies)).apply()
                }
                response
            }
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .callbackExecutor(ContextCompat.getMainExecutor(context))
            .addConverterFactory(GsonConverterFactory.create(gson ?: Gson()))
            .build()
            .create(ApiService::class.java)
    }
}
