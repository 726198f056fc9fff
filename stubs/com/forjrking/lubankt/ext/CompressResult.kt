// Stand-in for Luban for Kotlin's compress observer (com.forjrking.lubankt.ext; see Luban.kt): the callbacks that
// the app sets, for a source of type T and a result of type R. onError's second argument is always null here.
package com.forjrking.lubankt.ext

class CompressResult<T, R> {
    var onSuccess: (R) -> Unit = {}
    var onStart: () -> Unit = {}
    var onCompletion: () -> Unit = {}
    var onError: (Throwable, T?) -> Unit = { _, _ -> }
}
