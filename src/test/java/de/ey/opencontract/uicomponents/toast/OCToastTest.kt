/*
 * Tests OCToast's accessibility and drawing. The first test puts a plain toast and an error toast
 * in one column and compares their SnackBar-tagged nodes with the localised error icon
 * description. The second renders the title on each of three backgrounds through drawnTextPixels
 * and needs drawn pixels on all of them.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.uicomponents.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode
import de.ey.opencontract.uicomponents.drawnTextPixels
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCToastTest {

    @Test
    fun onlyAnErrorToastAnnouncesTheErrorAndTheIconComesOnlyWithADescription() {
        val screen = ComposeScreen {
            Column {
                OCToast(title = "Saved")
                OCToast(title = "Failed", backgroundColor = ToastErrorBackground, contentDescription = "Alert")
            }
        }
        val nodes = screen.nodes(merged = false)
        fun tagged(tag: String) = nodes.filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // Destructuring follows column order: the Saved toast first, then Failed.
        val (saved, failed) = tagged("SnackBar")
        val error = RuntimeEnvironment.getApplication().getString(R.string.error_icon_description)
        // A plain toast's container has a description list holding one empty string.
        assertEquals(listOf(""), saved.config.getOrNull(SemanticsProperties.ContentDescription))
        // The error toast's container is described by the localised error icon string, not by the
        // caller's text.
        assertEquals(listOf(error), failed.config.getOrNull(SemanticsProperties.ContentDescription))
        val descriptions = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription) }
        // The caller's description "Alert" must sit on exactly one node.
        assertEquals(1, descriptions.count { it == listOf("Alert") })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun everyToastShowsItsTitle() {
        val pixels = listOf(ToastDefaultBackground, ToastSuccessBackground, ToastErrorBackground)
            .associate { background -> background::class.simpleName to drawnTextPixels("Saved") { OCToast(title = "Saved", backgroundColor = background) } }
        assertTrue("$pixels", pixels.values.all { it > 0 })
    }
}
