package com.garlerex.connector.sdk.model

/**
 * An error reported by the SDK: its own [code], the HTTP [statusCode] when it came from a server
 * call, a readable [message] and the [cause] that raised it. [metaData] tells which source and data
 * type the error belongs to.
 */
open class GarlerexError(
    val code: Int,
    val statusCode: Int? = null,
    val message: String? = null,
    val cause: Throwable? = null,
    var metaData: MetaData? = null,
) {

    /**
     * The source id ([priority]) and data type an error belongs to.
     */
    class MetaData(
        var priority: Int,
        var dataType: Any?,
        val flags: Int = 0,
    )

    override fun toString(): String = "GarlerexError(code=$code, statusCode=$statusCode, message=$message, cause=$cause)"

    companion object {
        /** [error] with its [message] replaced. */
        fun withMessage(error: GarlerexError, message: String?): GarlerexError =
            GarlerexError(error.code, error.statusCode, message, error.cause, error.metaData)
    }
}
