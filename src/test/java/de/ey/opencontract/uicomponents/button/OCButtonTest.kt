/*
 * Checks that a disabled OCButton ignores taps while an enabled one fires, and where the icon sits
 * next to the text. Buttons are found by content description, and icon placement is read from the
 * bounds of unmerged nodes.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCButtonTest {

    @Test
    fun anEnabledButtonIsReadByItsTextAndFiresWhileADisabledOneStaysSilent() {
        var saves = 0
        var sends = 0
        val screen = ComposeScreen {
            Column {
                OCButton(onClick = { saves++ }, text = "Save")
                OCButton(onClick = { sends++ }, type = Secondary, text = "Send", enabled = false)
            }
        }
        // Both buttons are found by their text as content description, the disabled one included;
        // only the enabled one's tap is counted.
        screen.tap(screen.byDescription("Save")!!)
        screen.tap(screen.byDescription("Send")!!)
        assertEquals(1, saves)
        assertEquals(0, sends)
    }

    @Test
    fun aTrailingIconIsPlacedBeforeTheTextAndALeadingOneAfterIt() {
        val host = ComposeHost()
        host.setContent {
            Column {
                for (alignment in listOf(Trailing, Leading)) {
                    // The icon slot receives a modifier, tagged here with the alignment's name so
                    // each icon can be found.
                    OCButton(onClick = {}, text = "Go", icon = { Box(it.testTag("icon $alignment")) }, iconAlignment = alignment)
                }
            }
        }
        // Unmerged nodes keep the icon and text tags apart.
        val nodes = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        fun bounds(tag: String) = nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInRoot
        // Trailing puts the icon's right edge at or before the text's left edge; Leading puts its
        // left edge at or after the text's right edge.
        assertTrue(bounds("icon $Trailing").right <= bounds("ButtonTextTrailing").left)
        assertTrue(bounds("icon $Leading").left >= bounds("ButtonTextLeading").right)
    }
}
