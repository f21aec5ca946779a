/*
 * Exercises the radio button's selection semantics, its taps and its drawing. One test renders an
 * enabled, a disabled and a click-less radio side by side, checks their Selected state and taps
 * each one. The other draws a selected and an unselected radio into a bitmap and compares their
 * centre pixels. Both tests find the radios through nodes tagged Canvas, taken in composition
 * order.
 */
package de.ey.opencontract.uicomponents.radiobutton

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OCRadioButtonTest {

    @Test
    fun enabledRadioFiresAndShowsSelectionDisabledOrClicklessRadioDoesNot() {
        val host = ComposeHost()
        val clicks = mutableListOf<String>()
        host.setContent {
            Column {
                OCRadioButton(selected = true, onClick = { clicks += "enabled" })
                OCRadioButton(selected = false, onClick = { clicks += "disabled" }, enabled = false)
                OCRadioButton(selected = false, onClick = null)
            }
        }
        // Destructuring needs at least three tagged nodes. Their order follows the Column, so the
        // three names match the three calls above.
        val (enabled, disabled, clickless) = host.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "Canvas" }
        assertEquals(true, enabled.config.getOrNull(SemanticsProperties.Selected))
        assertEquals(false, disabled.config.getOrNull(SemanticsProperties.Selected))
        // Without onClick the radio is no selectable at all: no selection state, no role.
        assertNull(clickless.config.getOrNull(SemanticsProperties.Selected))

        // All three radios are tapped, but the list afterwards must hold only "enabled". This
        // shows that the disabled radio ignores taps and the click-less one has nothing to call.
        host.tap(enabled)
        host.tap(disabled)
        host.tap(clickless)

        assertEquals(listOf("enabled"), clicks)
    }

    @Test
    fun onlyTheSelectedRadioShowsItsDot() {
        val host = ComposeHost()
        host.setContent {
            Column {
                OCRadioButton(selected = true, onClick = {})
                OCRadioButton(selected = false, onClick = {})
            }
        }
        val view = host.root()!!.view
        // The whole root view is drawn into an ARGB bitmap. The class's native graphics mode makes
        // this draw produce real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Each radio's bounds centre is truncated to whole pixels and sampled from the bitmap,
        // selected first and unselected second.
        val (selected, unselected) = host.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "Canvas" }
            .map { val c = it.boundsInRoot.center; bitmap.getPixel(c.x.toInt(), c.y.toInt()) }
        // The dot takes the ring's colour; without it the centre stays clear.
        assertEquals(0xFF005E3F.toInt(), selected)
        // The unselected centre only has to differ from that value; it need not match any
        // particular colour.
        assertNotEquals(0xFF005E3F.toInt(), unselected)
    }
}
