package http

/**
 * Thrown for a response whose status is not a success.
 */
class HttpException(message: String) : Exception(message)
