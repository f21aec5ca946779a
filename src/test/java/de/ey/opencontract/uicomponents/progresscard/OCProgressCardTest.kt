/*
 * Checks that the progress card reaches accessibility as one merged node: the node tagged
 * ProgressCard carries a single description, and the texts it contains are not found as separate
 * nodes.
 */
package de.ey.opencontract.uicomponents.progresscard

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCProgressCardTest {

    @Test
    fun cardIsReadAsOnePhraseOfTitleCurrentAndMaximum() {
        val host = ComposeHost()
        host.setContent {
            OCProgressCard(progress = 0.3f, title = "Data", currentValueText = "3 GB", maximumValueText = "10 GB", animated = false)
        }
        val card = host.byTag("ProgressCard")
        // The single expected entry shows how the description is joined: title, current value and
        // maximum value in that order, each separated by a comma and a space.
        assertEquals(listOf("Data, 3 GB, 10 GB"), card.config.getOrNull(SemanticsProperties.ContentDescription))
        // The texts inside are not read on their own.
        assertTrue(host.byText("3 GB").isEmpty())
    }
}
