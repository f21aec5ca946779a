package de.ey.opencontract.base.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.ey.opencontract.uicomponents.ComposeScreen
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

    @Test
    fun buttonTextIsDrawnSemiBold() {
        val screen = ComposeScreen { Text("Weiter", Modifier.testTag("label"), style = OCTheme.typography.button) }
        val layouts = mutableListOf<TextLayoutResult>()
        screen.byTag("label")!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(FontWeight.SemiBold, layouts.single().layoutInput.style.fontWeight)
    }
}
