package de.ey.videoconsultation.details.ui.dialogs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.WindowRoots
import de.ey.videoconsultation.details.viewmodel.DetailsUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The photo upload dialog of an appointment's details: its texts, and which of its buttons opens the web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogPhotoUploadScreenTest {

    private val state = DetailsUiState(
        detailedAppointmentDialogUploadTitle = "Fotos hochladen",
        detailedAppointmentDialogUploadText = "Laden Sie Ihre Fotos hoch",
        detailedAppointmentDialogUploadNext = "Weiter",
        detailedAppointmentDialogUploadCancel = "Abbrechen",
    )

    private fun says(text: String) = WindowRoots.nodes().any { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains(text) } == true
    }

    @Test
    fun nextOpensTheWebViewAndCancelOnlyClosesTheDialog() {
        val events = mutableListOf<String>()
        var shown by mutableStateOf(true)
        val host = ComposeHost().apply {
            setContent {
                // As the add-image card does it: the dialog stays while composed, and closing drops it.
                if (shown) DialogPhotoUpload(state, { events += "close"; shown = false }, { events += "web" })
            }
        }
        assertTrue(says("Fotos hochladen") && says("Laden Sie Ihre Fotos hoch"))

        WindowRoots.click(WindowRoots.withTag("VCDetailedAppointmentDialogUploadCancel").single())
        host.idle()
        // Cancel closes the dialog (its dismiss reaches onDialogClose too) and never opens the web view.
        assertEquals(setOf("close"), events.toSet())

        events.clear()
        shown = true
        host.idle()
        WindowRoots.click(WindowRoots.withTag("VCDetailedAppointmentDialogUploadNext").single())
        host.idle()
        // Next opens the web view first and then closes the dialog.
        assertEquals(listOf("web", "close"), events)
    }
}
