/*
 * Holds an image request listener whose success and error callbacks do nothing, plus a cache key
 * builder.
 */
package de.ey.commons.utils

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

object CacheImage {

    // Listener that ignores request results
    val imageRequestListener = object : ImageRequest.Listener {
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
        }
    }

    fun buildKey(id: Any, title: String): String {
        // No separator is added, so id 1 with title "23" and id 12 with title "3" both give "123".
        return "$id$title"
    }

}
