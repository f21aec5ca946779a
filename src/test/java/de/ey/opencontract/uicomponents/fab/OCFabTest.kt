/*
 * Tests OCFab's semantics and drawing. A fab is read only by the content description it is given,
 * its label text is removed from semantics, and a disabled fab ignores taps. labelPixels composes
 * a fab with an interaction source it owns, so that a press can be emitted after composition. With
 * native graphics, every type and state, including pressed, must draw pixels in the middle of its
 * button.
 */
package de.ey.opencontract.uicomponents.fab

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.drawnMiddlePixels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCFabTest {

    @Test
    fun fabIsReadOnlyByAGivenDescriptionAndADisabledFabIgnoresTaps() {
        var adds = 0
        var removes = 0
        val screen = ComposeScreen {
            Column {
                OCFab(onClick = { adds++ }, text = "Add", iconRes = R.drawable.ic_close, contentDescription = "Add entry")
                OCFab(onClick = { removes++ }, type = Secondary, text = "Remove", iconRes = R.drawable.ic_close, enabled = false)
            }
        }
        // Destructuring takes the first two Button-role nodes in tree order, which follows the
        // Column: add first, then remove.
        val (add, remove) = screen.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        // ContentDescription holds a list, hence the comparison with listOf.
        assertEquals(listOf("Add entry"), add.config.getOrNull(SemanticsProperties.ContentDescription))
        // The label text is cleared from semantics: without a description the fab reads nothing.
        assertNull(remove.config.getOrNull(SemanticsProperties.ContentDescription))
        assertNull(remove.config.getOrNull(SemanticsProperties.Text))

        screen.tap(add)
        // The disabled fab receives the same tap, yet removes must stay at 0.
        screen.tap(remove)
        assertEquals(1, adds)
        assertEquals(0, removes)
    }

    private fun labelPixels(type: OCFabType, enabled: Boolean, pressed: Boolean = false): Int {
        // Created outside the composition and passed to the fab, so the LaunchedEffect below emits
        // into the very source the fab observes.
        val source = MutableInteractionSource()
        return drawnMiddlePixels({
            OCFab(onClick = {}, type = type, text = "Add", iconRes = R.drawable.ic_close, enabled = enabled, interactionSource = source)
            // LaunchedEffect(Unit) runs once after the first composition; the press is never
            // released, so the fab stays pressed while it is drawn.
            if (pressed) LaunchedEffect(Unit) { source.emit(PressInteraction.Press(Offset.Zero)) }
        }) { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theIconAndLabelShowOnEveryFab() {
        val pixels = mapOf(
            "primary" to labelPixels(Primary, enabled = true),
            "primary disabled" to labelPixels(Primary, enabled = false),
            "secondary" to labelPixels(Secondary, enabled = true),
            "secondary disabled" to labelPixels(Secondary, enabled = false),
            "secondary pressed" to labelPixels(Secondary, enabled = true, pressed = true),
        )
        // Keyed by variant name, so the failure message shows which fab drew nothing in its
        // middle.
        assertTrue("$pixels", pixels.values.all { it > 0 })
    }
}
