package com.pririmex.expsdk.common.logger

/**
 * Console logger of the SDK: each call writes one line.
 */
object PririmexLog {
    fun d(tag: LogTag, message: String, attrs: Map<String, String>) {
        println("D/$tag: $message $attrs")
    }

    fun e(
        tag: LogTag,
        message: String,
        exception: Throwable? = null,
        attrs: Map<String, String> = emptyMap()
    ) {
        // A null exception adds nothing; otherwise its toString follows after a space.
        System.err.println("E/$tag: $message $attrs" + (exception?.let { " $it" } ?: ""))
    }
}
