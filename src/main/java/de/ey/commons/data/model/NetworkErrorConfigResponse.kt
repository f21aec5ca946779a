/*
 * Wraps an optional config; when it is absent, every mapped UI string is empty.
 */
package de.ey.commons.data.model

data class NetworkErrorConfigResponse(
    val networkErrorConfig: NetworkErrorConfig? = null,
)
