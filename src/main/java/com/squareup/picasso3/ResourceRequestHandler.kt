/*
 * Decodes bitmaps from app resources, accepting a request that has a usable resource id or an
 * android.resource URI.
 */
package com.squareup.picasso3

import android.content.Context

internal class ResourceRequestHandler(private val context: Context) : RequestHandler() {

  override fun canHandleRequest(data: Request): Boolean {
    val resourceId = data.resourceId
    if (resourceId != 0 && !BitmapUtils.c(context.resources, resourceId)) {
      return true
    }
    val uri = data.uri
    return uri != null && "android.resource" == uri.scheme
  }

  override fun load(picasso: Picasso, request: Request, callback: RequestHandler.Callback): Unit{
    var success = false
    try {
      val result = BitmapUtils.decodeResource(context, request)
      success = true
      callback.onSuccess(RequestHandler.Result.Bitmap(result, Picasso.LoadedFrom.DISK, 0))
    } catch (e: Exception) {
      // success becomes true once decoding finishes, so an exception thrown by onSuccess is not
      // reported again through onError.
      if (!success) {
        callback.onError(e)
      }
    }
  }
}
