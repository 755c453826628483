package velvitro.reader_kotlin.data.server

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import velvitro.reader.utils.PreferenceStore

// The library's server, reached through [RetrofitService] at [host].
class LibraryServer(host: String) {
    /**
     * The token is read on every request, so signing in or out takes effect without rebuilding.
     * Retrofit rejects a host that has a path but no trailing slash.
     */
    val service: RetrofitService = Retrofit.Builder()
        .baseUrl(host)
        // The signed-in patron's session token, as the app's other requests to the library send it (GlideHelper, downloads)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val token = PreferenceStore.getInstance().otkToken
            // With no token, the request goes out unchanged, with no Authorization header.
            chain.proceed(if (token.isEmpty()) chain.request() else chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RetrofitService::class.java)
}
