/*
 * Checks how OCCheckBox reports toggles, how it handles taps in each state, and how it draws its
 * checkmark. The caller controls the selection: the box shows isSelected and reports the toggled
 * value through onCheckedChange. To see a change, the tests feed that value back through Compose
 * state. Nodes are found by the Checkbox role.
 */
package de.ey.opencontract.uicomponents.checkbox

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import androidx.compose.ui.semantics.getAllSemanticsNodes
import de.ey.opencontract.uicomponents.listitem.CheckBox
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCCheckBoxTest {

    /**
     * single fails the test unless exactly one node has the Checkbox role.
     */
    private fun ComposeHost.checkbox() = nodes().single { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }

    @Test
    fun activeCheckboxReportsTheToggledValueAndShowsTheFedBackSelection() {
        val host = ComposeHost()
        val reported = mutableListOf<Boolean>()
        // This is Compose state, so writing it in the callback recomposes the box with the new
        // selection.
        var selected by mutableStateOf(false)
        host.setContent {
            OCCheckBox(state = Active, isSelected = selected, onCheckedChange = { reported += it; selected = it })
        }
        assertEquals(ToggleableState.Off, host.checkbox().config[SemanticsProperties.ToggleableState])

        host.tap(host.checkbox())
        host.tap(host.checkbox())

        // The first tap reports true, and fed back it makes the second tap report false; two
        // toggles bring the box back to Off.
        assertEquals(listOf(true, false), reported)
        assertEquals(ToggleableState.Off, host.checkbox().config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun inactiveCheckboxIgnoresTapsButErrorStateStaysTappable() {
        val host = ComposeHost()
        val reported = mutableListOf<String>()
        host.setContent {
            androidx.compose.foundation.layout.Column {
                OCCheckBox(state = Inactive, isSelected = true, onCheckedChange = { reported += "inactive $it" })
                OCCheckBox(state = Error, isSelected = false, onCheckedChange = { reported += "error $it" })
            }
        }
        // Destructuring takes the nodes in Column order, inactive first.
        val (inactive, error) = host.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }
        // An inactive box still shows its selection as On.
        assertEquals(ToggleableState.On, inactive.config[SemanticsProperties.ToggleableState])

        host.tap(inactive)
        host.tap(error)

        // Only the error box reports, toggling from false to true.
        assertEquals(listOf("error true"), reported)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSelectedCheckboxShowsItsCheckmarkOnTheFilledBox() {
        // On its own and as a list row's box (whose semantics the row takes over).
        for (tag in listOf("OCCheckBox", "ListItemCheckBoxItem")) {
            val host = ComposeHost()
            // The list item's CheckBox comes from the listitem package.
            host.setContent { if (tag == "OCCheckBox") OCCheckBox(state = Active, isSelected = true) else CheckBox(checked = true) }
            val view = host.root()!!.view
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The row's box has no checkbox-role node of its own, so it is found by its test tag
            // among unmerged nodes instead.
            val box = if (tag == "OCCheckBox") host.checkbox() else host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            // This is the centre of the box in root coordinates, rounded down to a pixel.
            val centre = box.boundsInRoot.center
            // The filled box is the selected green; the check mark in its middle must not be.
            assertNotEquals(tag, 0xFF005E3F.toInt(), bitmap.getPixel(centre.x.toInt(), centre.y.toInt()))
        }
    }
}
