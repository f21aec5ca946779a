/*
 * Checks under Robolectric that Modifier.landscapeMargin shifts its content only when the
 * configuration is landscape. One activity composes two outer boxes, each under its own
 * LocalConfiguration override. Each outer box records its child's x position in the root, keyed by
 * orientation. The test then idles the main looper so that layout has run before the assertions.
 */
package de.ey.opencontract.utilities

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrientationExtensionsTest {

    @Test
    fun landscapeMarginPadsOnlyInLandscape() {
        val landscape = Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
        val portrait = Configuration().apply { orientation = Configuration.ORIENTATION_PORTRAIT }
        val offsets = mutableMapOf<Int, Float>()
        var tenDpInPx = 0f
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The pixel value is read inside composition, where the activity's density is
            // available; at density 2.0 it would be 20f.
            tenDpInPx = with(LocalDensity.current) { 10.dp.toPx() }
            for (config in listOf(landscape, portrait)) {
                CompositionLocalProvider(LocalConfiguration provides config) {
                    Box(Modifier.landscapeMargin(10.dp, 10.dp)) {
                        // The orientation constant is the map key, so the two passes write
                        // separate entries, and positionInRoot().x includes any start padding
                        // added by the outer box.
                        Box(Modifier.size(5.dp).onGloballyPositioned { offsets[config.orientation] = it.positionInRoot().x })
                    }
                }
            }
        }
        // onGloballyPositioned fires only after layout, which happens when queued main-looper work
        // runs; without this step the map would be empty and the !! below would throw.
        ShadowLooper.idleMainLooper()
        // The half-pixel tolerance absorbs rounding in the dp-to-px conversion.
        assertEquals(tenDpInPx, offsets[Configuration.ORIENTATION_LANDSCAPE]!!, 0.5f)
        assertEquals(0f, offsets[Configuration.ORIENTATION_PORTRAIT]!!, 0.5f)
    }
}
