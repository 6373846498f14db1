package network

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import serialization.GsonSerializer

/**
 * OkHttp client that POSTs JSON bodies to [baseUrl]; interceptors run in list order.
 */
class HttpClient(
    private val baseUrl: String,
    private val serializer: GsonSerializer,
    interceptors: List<Interceptor>,
    cacheDirectory: String
) {
    /**
     * Interceptors run in list order; the cache holds 10L * 1024 * 1024 = 10,485,760 bytes.
     */
    private val client = OkHttpClient.Builder()
        .apply { interceptors.forEach { addInterceptor(it) } }
        .cache(Cache(File(cacheDirectory), 10L * 1024 * 1024))
        .build()

    /**
     * Returns the response's status; the body is not decoded into [type]. A network failure throws.
     */
    suspend fun <T> send(type: Class<T>, body: Any): HttpResponse = withContext(Dispatchers.IO) {
        // execute() blocks, hence the IO dispatcher; every call posts to baseUrl with no path
        // added.
        val request = Request.Builder()
            .url(baseUrl)
            .post(serializer.serialize(body).toRequestBody("application/json".toMediaType()))
            .build()
        // use closes the response; a non-2xx code is returned, not thrown.
        client.newCall(request).execute().use { HttpResponse(it.code, it.isSuccessful) }
    }
}

class HttpResponse(val statusCode: Int, val isSuccessful: Boolean)
