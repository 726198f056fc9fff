// Stand-in for Luban for Kotlin's compress observer (com.forjrking.lubankt.ext; see Luban.kt), under the member
// names the app calls: h = onSuccess, g = onStart, e = onCompletion, f = onError. One class serves the Uri and
// the path chain, so the failed source is not handed to onError (its second argument is always null).
package com.forjrking.lubankt.ext

import java.io.File

class CompressResult {
    internal var onSuccess: (File) -> Unit = {}
    internal var onStart: () -> Unit = {}
    internal var onCompletion: () -> Unit = {}
    internal var onError: (Throwable, Nothing?) -> Unit = { _, _ -> }

    fun h(block: (File) -> Unit) {
        onSuccess = block
    }

    fun g(block: () -> Unit) {
        onStart = block
    }

    fun e(block: () -> Unit) {
        onCompletion = block
    }

    fun f(block: (Throwable, Nothing?) -> Unit) {
        onError = block
    }
}
