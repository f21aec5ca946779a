/*
 * Checks OCTheme under Robolectric in three ways. The first test captures OCTheme.dimens and
 * colors from inside an argument-less OCTheme nested in one given custom dimens, and expects the
 * outer dimens to pass through with a light palette. The second reads the laid-out text style
 * through the GetTextLayoutResult semantics action. The third renders the time picker dialog with
 * native graphics, draws its window into a bitmap and compares pixels inside the selected dial
 * number against the selector's fill colour.
 */
package de.ey.opencontract.base.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.commons.ui.dialog.QuadetiaTimePickerDialog
import de.ey.opencontract.uicomponents.ComposeHost
import java.util.concurrent.TimeUnit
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCThemeTest {

    @Test
    fun nestedThemeHandsTheLightPaletteAndTheOuterDimensToReaders() {
        // The anonymous subclass overrides only margin; 7.dp marks these dimens so the reader
        // inside the inner theme can be traced back to them.
        val outerDimens = object : OCDimens() {
            override val margin = 7.dp
        }
        // Written from inside composition and read after the looper has run, so they stay null if
        // the content never composed and the !! then fails.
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
        // Idling the main looper lets the composition run before the captured values are asserted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(7.dp, dimens!!.margin)
        assertTrue(colors is LightColorPalette)
        assertTrue(colors!!.isLightTheme())
    }

    @Test
    fun buttonTextIsDrawnSemiBold() {
        val screen = ComposeScreen { Text("Weiter", Modifier.testTag("label"), style = OCTheme.typography.button) }
        val layouts = mutableListOf<TextLayoutResult>()
        // The semantics action fills the list with the text's layout; single fails unless exactly
        // one layout is returned.
        screen.byTag("label")!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(FontWeight.SemiBold, layouts.single().layoutInput.style.fontWeight)
    }

    /**
     * NATIVE graphics mode makes drawing produce real pixels, and the qualifiers fix the screen at
     * 411 by 891 dp so the dialog lays out the same on each run.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    @OptIn(ExperimentalMaterial3Api::class)
    fun theTimePickerShowsItsSelectedNumberOnTheSelector() {
        ComposeHost().setContent {
            QuadetiaTimePickerDialog(
                rememberTimePickerState(initialHour = 9, initialMinute = 0, is24Hour = true),
                TimePickerLayoutType.Vertical, "Uhrzeit", "OK", "Abbrechen", {}, {}
            )
        }
        // Each call advances the main looper clock by 100 ms and runs what is due, one second in
        // total, giving the dialog time to show and settle.
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // Walks a view tree depth first and collects every Compose root that exposes a semantics
        // owner.
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Reflection reads the window manager's list of root views, one per window, because the
        // dialog lives in a window separate from the host's.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Only attached roots are searched, and the last Compose root found is taken to be the
        // dialog, as it is added after the host.
        val dialog = views.filterIsInstance<View>().filter { it.isAttachedToWindow }.flatMap(::roots).last()
        val bitmap = Bitmap.createBitmap(dialog.view.width, dialog.view.height, Bitmap.Config.ARGB_8888)
        dialog.view.draw(Canvas(bitmap))
        // The dial's 9 is the smallest selected node (the hour field above the dial is larger); the
        // selector disc fills its box, so the pixel left of the digits is the selector colour.
        val number = dialog.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .filter { it.config.getOrNull(SemanticsProperties.Selected) == true }
            .minBy { it.boundsInRoot.width * it.boundsInRoot.height }.boundsInRoot
        // Example: for a number box 48 px wide starting at x = 100, the fill is sampled at x = 109
        // and the digit scan covers x from 114 to 132.
        val fill = bitmap.getPixel((number.left + number.width * 0.2f).toInt(), number.center.y.toInt())
        // Scans the middle 40 percent of the box on both axes and counts opaque pixels whose red,
        // green or blue channel differs from the fill by more than 48; a positive count means the
        // digit is drawn in a colour distinct from the disc.
        val digits = ((number.left + number.width * 0.3f).toInt() until (number.right - number.width * 0.3f).toInt()).sumOf { x ->
            ((number.top + number.height * 0.3f).toInt() until (number.bottom - number.height * 0.3f).toInt()).count { y ->
                val pixel = bitmap.getPixel(x, y)
                // ushr 24 takes the alpha byte without sign extension, and the shifts 16, 8 and 0
                // pick red, green and blue.
                pixel ushr 24 == 0xFF && listOf(16, 8, 0).any { shift -> Math.abs((pixel shr shift and 0xFF) - (fill shr shift and 0xFF)) > 48 }
            }
        }
        assertTrue(digits > 0)
    }
}
