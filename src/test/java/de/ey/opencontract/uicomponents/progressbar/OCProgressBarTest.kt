/*
 * Checks that OCProgressBar's accessibility description reads the current progress, truncated to a
 * whole number, out of the total, using localized labels.
 */
package de.ey.opencontract.uicomponents.progressbar

import androidx.compose.ui.semantics.SemanticsProperties
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCProgressBarTest {

    @Test
    fun barIsReadAsTheTruncatedCurrentOutOfTheTotal() {
        val screen = ComposeScreen { OCProgressBar(currentProgress = 2.7f, totalProgress = 10f) }
        val app = RuntimeEnvironment.getApplication()
        // 2.7f is truncated to 2, not rounded to 3, and 10f reads as 10. The words come from
        // string resources.
        val expected = app.getString(R.string.label_current_execution_section) + " 2 " +
            app.getString(R.string.label_execution_section_out_of) + " 10"
        assertEquals(listOf(expected), screen.byTag("LinearProgressIndicator")!!.config[SemanticsProperties.ContentDescription])
    }
}
