package serialization

import com.google.gson.Gson

/**
 * Encodes request bodies as JSON with the given Gson.
 */
class GsonSerializer(private val gson: Gson) {
    /**
     * Which fields appear, and how nulls are written, depends on the Gson given.
     */
    fun serialize(value: Any): String = gson.toJson(value)
}
