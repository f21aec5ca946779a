/*
 * Serves a generated 4x4 PNG from a local HTTP server on a free port, points the image viewer's
 * view model at that URL through its saved state, and renders the route in a compose host. The
 * test checks that the image area gets a height, waits until the server has seen one request for
 * exactly the route's path, and checks that one image description node is shown. It then taps the
 * close icon and counts one back callback. The server is stopped in the finally block even when an
 * assertion fails.
 */
package de.ey.challenge.foodie.foodielesson.view

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import com.sun.net.httpserver.HttpServer
import de.ey.challenge.foodie.foodielesson.viewmodel.HTMLImageViewerViewModel
import de.ey.challenge.idleMainUntil
import de.ey.opencontract.uicomponents.ComposeHost
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HTMLImageViewerRouteTest {

    @Test
    fun theImageOfTheRoutesUrlIsLoadedAndCloseGoesBack() {
        // The bytes are a real PNG encoded through the Bitmap API, so the route's image loader
        // gets decodable data. PNG is lossless, so the quality argument of 100 has no effect.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The server's handler thread writes to this list and the test thread reads it, so a
        // thread-safe list is used.
        val requests = CopyOnWriteArrayList<String>()
        // Port 0 lets the system choose a free port, which is read back through
        // server.address.port. A backlog of 0 means the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests += ex.requestURI.path
            ex.responseHeaders.add("Content-Type", "image/png")
            // The declared length matches the PNG size, so the client reads the whole body.
            ex.sendResponseHeaders(200, png.size.toLong())
            ex.responseBody.use { it.write(png) }
        }
        server.start()
        try {
            var back = 0
            // The view model takes the image address from the "url" entry of its saved state. Only
            // the path "/rezept.png" is later checked on the server side.
            val model = HTMLImageViewerViewModel(SavedStateHandle(mapOf("url" to "http://127.0.0.1:${server.address.port}/rezept.png")))
            val host = ComposeHost()
            host.setContent { HTMLImageViewerRoute(onBackPressed = { back++ }, model = model) }

            // The image area below the close bar gets the room left, so the image is measured and loaded.
            assertTrue(host.byTag("ImageContainer").size.toString(), host.byTag("ImageContainer").size.height > 0)
            // The image is loaded asynchronously, so the test waits for the request instead of
            // asserting at once.
            idleMainUntil { requests.isNotEmpty() }
            assertEquals(listOf("/rezept.png"), requests.toList())
            assertEquals(1, host.byDescription("Translated description of what the image contains").size)
            host.tap(host.byTag("CloseIcon"))
            assertEquals(1, back)
        } finally {
            // Stops at once, without waiting for open exchanges to finish.
            server.stop(0)
        }
    }
}
