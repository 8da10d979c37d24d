/*
 * Builds Retrofit implementations of ServiceApi that use Gson for JSON and RxJava2 for
 * Observables. Both factory methods share one OkHttpClient, built on first use and cached in the
 * companion, and one lazily created Gson. getRetrofit reads the stored base URL on every call, so
 * a changed server address takes effect on the next service created. Debuggable builds also log
 * full traffic and record it with Chucker.
 */
package uz.salesdoctor.sd_audit.net

import android.content.pm.ApplicationInfo

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLSession

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import uz.salesdoctor.sd_audit.App
import uz.salesdoctor.sd_audit.data.Const
import uz.salesdoctor.sd_audit.helpers.PrefStorage

class ServiceGenerator {

    companion object {

        /**
         * Despite its name, this holds the built client; it stays null until the first buildClient
         * call.
         */
        private var okHttpClientBuilder: OkHttpClient? = null
        /**
         * Fetched once, when the companion is first accessed.
         */
        private val preferenceManager = PrefStorage.getPreferenceManager()

        private fun loggingInterceptor(): HttpLoggingInterceptor {
            // BODY logs headers and the full request and response bodies.
            return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        }

        private val gson: Gson by lazy {
            // Parses dates such as day-month-year, a literal T, 24-hour time and a zone offset
            // like +0500.
            GsonBuilder().setDateFormat("dd-MM-yyyy'T'HH:mm:ssZ").create()
        }

        /**
         * A new Retrofit is built per call. Retrofit throws IllegalArgumentException if the stored
         * URL is malformed or its path does not end in a slash.
         */
        fun getRetrofit(): ServiceApi {
            return Retrofit.Builder()
                    .baseUrl(preferenceManager.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(buildClient())
                    .build().create(ServiceApi::class.java)
        }


        /**
         * This uses a fixed base URL instead of the stored one, but shares the client, converter
         * and call adapter. The system property sd_audit.first_api_url, where set, replaces the
         * fixed URL (the tests and the launcher point it at the server's stand-in on loopback).
         */
        fun getFirstApiService(): ServiceApi {
            return Retrofit.Builder()
                .baseUrl(System.getProperty("sd_audit.first_api_url") ?: "https://server.appserver.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(buildClient())
                .build().create(ServiceApi::class.java)
        }

        private fun buildClient() : OkHttpClient {
            // Returning the cached client means every service shares one connection pool and one
            // interceptor chain.
            okHttpClientBuilder?.let {
                return it
            }

            val builder = okhttp3.OkHttpClient.Builder()
            if (isDebuggable()) {
                builder.addInterceptor(loggingInterceptor())
                builder.addInterceptor(ChuckerInterceptor(App.context))
            }
            // Each timeout is 180 seconds. With retries disabled, a failed connection surfaces as
            // an error in the caller's Observable instead of the request being resent.
            builder.readTimeout(180, TimeUnit.SECONDS).connectTimeout(180, TimeUnit.SECONDS).writeTimeout(180, TimeUnit.SECONDS).retryOnConnectionFailure(false)
            okHttpClientBuilder = builder.build()
            return okHttpClientBuilder!!
        }

        private fun isDebuggable(): Boolean {
            return (App.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }

        private fun verifyHostname(s: String, session: SSLSession): Boolean {
            return true
        }
    }

}

/**
 * True for an HTTP 401 response, whatever its reason phrase. The call adapter used above fails
 * with its own HttpException, not retrofit2's.
 */
fun Throwable.isUnauthorized(): Boolean = (this as? HttpException)?.code() == Const.AUTH_ERROR_CODE
