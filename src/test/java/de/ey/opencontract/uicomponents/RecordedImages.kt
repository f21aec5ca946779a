package de.ey.opencontract.uicomponents

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import coil.size.Dimension
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Makes Coil load images from a local fetcher that records each URL it is asked for (call Coil.reset()
 * when done). Each image is drawn at the size asked for, so a cached copy fits any later request.
 */
fun ComposeHost.recordImageFetches(): List<String> {
    val fetched = CopyOnWriteArrayList<String>()
    Coil.setImageLoader(ImageLoader.Builder(activity).components {
        add(object : Fetcher.Factory<Uri> {
            override fun create(data: Uri, options: Options, imageLoader: ImageLoader) = object : Fetcher {
                override suspend fun fetch(): FetchResult {
                    fetched += data.toString()
                    val px = { d: Dimension -> (d as? Dimension.Pixels)?.px ?: 8 }
                    val bitmap = Bitmap.createBitmap(px(options.size.width), px(options.size.height), Bitmap.Config.ARGB_8888)
                    return DrawableResult(BitmapDrawable(options.context.resources, bitmap), false, DataSource.NETWORK)
                }
            }
        })
    }.build())
    return fetched
}

/** Idles the main looper until [done] holds, for at most 30 seconds. */
fun ComposeHost.idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(50) }
}
