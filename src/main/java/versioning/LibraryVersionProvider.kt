package versioning

/**
 * The SDK's version, as the build writes it into sdk-version.txt.
 */
class LibraryVersionProvider {
    /**
     * Throws NullPointerException when the resource is missing; trim drops a trailing newline.
     */
    fun getSdkVersion(): String = javaClass.getResource("/sdk-version.txt")!!.readText().trim()
}
