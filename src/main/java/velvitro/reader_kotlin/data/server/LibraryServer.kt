package velvitro.reader_kotlin.data.server

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// The library's server, reached through [RetrofitService] at [host].
class LibraryServer(host: String) {
    val service: RetrofitService = Retrofit.Builder()
        .baseUrl(host)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RetrofitService::class.java)
}
