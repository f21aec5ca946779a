package de.ey.opencontract.base.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.color.LightColorPalette
import de.ey.opencontract.base.theme.color.OCColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCThemeTest {

    @Test
    fun nestedThemeHandsTheLightPaletteAndTheOuterDimensToReaders() {
        val outerDimens = object : OCDimens() {
            override val margin = 7.dp
        }
        var dimens: OCDimens? = null
        var colors: OCColors? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            OCTheme(dimens = outerDimens) {
                OCTheme {
                    dimens = OCTheme.dimens
                    colors = OCTheme.colors
                }
            }
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(7.dp, dimens!!.margin)
        assertTrue(colors is LightColorPalette)
        assertTrue(colors!!.isLightTheme())
    }
}
