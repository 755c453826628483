package velvitro.reader_kotlin.data.server.d

// Answer to a hold request: the hold just placed.
typealias HoldRequestDto = Hold
