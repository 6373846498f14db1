/*
 * Logs the method, URL and status of each call under the network tag, once the rest of the chain
 * has answered.
 */
package interceptors

import com.pririmex.expsdk.common.logger.LogTag
import com.pririmex.expsdk.common.logger.PririmexLog
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request and the status it got.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A call that throws inside proceed is never logged.
        return chain.proceed(request).also {
            PririmexLog.d(
                tag = LogTag.NETWORK,
                message = "${request.method} ${request.url} -> ${it.code}",
                attrs = emptyMap()
            )
        }
    }
}
