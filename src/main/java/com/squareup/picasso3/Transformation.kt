package com.squareup.picasso3

/** An image transformation function which can be applied to request targets. */
interface Transformation {
  /**
   * Transform a source bitmap.
   */
  fun transform(source: RequestHandler.Result.Bitmap): RequestHandler.Result.Bitmap

  /**
   * Abstract, so every implementation must supply it as well as transform.
   */
  fun a()
}
