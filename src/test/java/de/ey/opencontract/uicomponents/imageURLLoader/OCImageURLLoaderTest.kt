/*
 * Composes OCImageURLLoader through the shared ComposeHost and checks that the caller's
 * imageComposable text appears exactly once. It then taps the node tagged CloseIcon through the
 * host and expects onCloseClick to have run exactly once, counted in closes.
 */
package de.ey.opencontract.uicomponents.imageURLLoader

import androidx.compose.material.Text
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCImageURLLoaderTest {

    @Test
    fun closeIconTapReachesOnCloseClickAndTheImageAreaShowsTheCallersContent() {
        var closes = 0
        val host = ComposeHost()
        host.setContent {
            OCImageURLLoader(imageComposable = { Text("picture") }, onCloseClick = { closes++ })
        }
        assertEquals(1, host.byText("picture").size)

        host.tap(host.byTag("CloseIcon"))
        assertEquals(1, closes)
    }
}
