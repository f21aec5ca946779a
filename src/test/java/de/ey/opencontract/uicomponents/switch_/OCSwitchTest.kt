/*
 * Checks the switch's toggling and spoken state, the slider's spoken position, and that the switch
 * thumb stands out from its track in both positions. Switches are found by their Switch role in
 * layout order, so indexes 0 and 1 match the order inside each Column. The expected descriptions
 * are built from the same string resources that the component reads.
 */
package de.ey.opencontract.uicomponents.switch_

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.slider.OCSlider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCSwitchTest {

    /**
     * Filters all nodes by the Switch role. The result follows layout order.
     */
    private fun ComposeHost.switches() = nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }

    /**
     * Reads the single content description of the switch at that index. single fails if the switch
     * has none or several.
     */
    private fun ComposeHost.description(index: Int) =
        switches()[index].config[SemanticsProperties.ContentDescription].single()

    @Test
    fun enabledSwitchReportsTheInvertedValueAndAnnouncesItsStateWhileDisabledOneStaysPut() {
        val host = ComposeHost()
        val reported = mutableListOf<String>()
        var on by mutableStateOf(false)
        host.setContent {
            Column {
                // The callback records the value it receives and stores it back into on, so the
                // enabled switch recomposes with its new state.
                OCSwitch(isOn = on, isEnabled = true, onCheckedChange = { reported += "enabled $it"; on = it })
                // isEnabled defaults to false.
                OCSwitch(isOn = true, onCheckedChange = { reported += "disabled $it" })
            }
        }
        val res = host.activity.resources
        // Each expected description is the base text followed directly by the on or off text, with
        // nothing between them.
        val offDescription = res.getString(R.string.switch_description) + res.getString(R.string.switch_off)
        val onDescription = res.getString(R.string.switch_description) + res.getString(R.string.switch_on)
        assertEquals(offDescription, host.description(0))

        // Tapping the enabled switch, which starts off, reports true. Tapping the disabled switch
        // reports nothing, so only one entry is recorded.
        host.tap(host.switches()[0])
        host.tap(host.switches()[1])

        assertEquals(listOf("enabled true"), reported)
        assertEquals(onDescription, host.description(0))
        // The disabled switch keeps isOn = true and so is read as on.
        assertEquals(onDescription, host.description(1))
    }

    @Test
    fun sliderAnnouncesItsPositionAsTruncatedPercentOfTheRange() {
        val host = ComposeHost()
        host.setContent {
            Column {
                // 10 in the range 0 to 50 is 20 %. 33.9 in the range 0 to 100 is 33.9 %, announced
                // as 33 because the fraction is cut off rather than rounded.
                OCSlider(value = 10f, valueRange = 0f..50f, onValueChange = {})
                OCSlider(value = 33.9f, valueRange = 0f..100f, onValueChange = {})
            }
        }
        val labels = host.nodes()
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) == "Slider" }
            .map { it.config[SemanticsProperties.ContentDescription].single() }
        assertEquals(listOf("Slider at 20 percent", "Slider at 33 percent"), labels)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theThumbStandsOutFromTheTrackOnAndOff() {
        val host = ComposeHost()
        host.setContent {
            Column {
                OCSwitch(isOn = true, isEnabled = true)
                OCSwitch(isOn = false, isEnabled = true)
            }
        }
        // The method's native graphics mode makes drawing into the bitmap produce real pixels.
        val view = host.root()!!.view
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The offsets below are given in dp and turned into pixels with the display density.
        val dp = host.activity.resources.displayMetrics.density
        val (on, off) = host.switches().map { it.boundsInRoot }
        fun pixel(x: Float, y: Float) = bitmap.getPixel(x.toInt(), y.toInt())
        // Thumb centres (1dp padding, 4dp/6dp gap, 24dp/16dp thumb) against the bare track on the other side.
        assertNotEquals(pixel(on.left + 10 * dp, on.center.y), pixel(on.right - 17 * dp, on.center.y))
        // Each assertion only needs the two samples to differ, so it passes whenever the thumb's
        // colour differs from the track's at those points.
        assertNotEquals(pixel(off.right - 10 * dp, off.center.y), pixel(off.left + 15 * dp, off.center.y))
    }
}
