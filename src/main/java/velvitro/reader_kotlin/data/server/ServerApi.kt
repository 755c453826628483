package velvitro.reader_kotlin.data.server

import android.content.Context

// The library server's API as the app's single knows it; the calls themselves go through LibraryServer's RetrofitService.
// Takes the context but does not keep it.
class ServerApi(context: Context)
