/*
 * Rebuilds each outgoing request with the site, project and SDK-version headers given at
 * construction and passes it on down the chain.
 */
package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the site, project and SDK-version headers to each request.
 */
class ReportingHeadersInterceptor(
    private val siteId: String,
    private val projectId: String,
    private val sdkVersion: String
) : Interceptor {
    /**
     * header() replaces a same-named header rather than adding a second one.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("X-Site-Id", siteId)
            .header("X-Project-Id", projectId)
            .header("X-Sdk-Version", sdkVersion)
            .build()
    )
}
