/*
 * Builds the bookmark icon's accessibility description and reads uiState.value on every call, so
 * the text follows the latest bookmark flag.
 */
package de.ey.doctorsearch.doctordetails.view

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState

internal class DoctorBookmarkSemantics(private val uiState: State<DoctorDetailsUiState>) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Gives the name, then the selected or unselected label, each followed by ", "; for
        // example, name "X" and label "Y" give "X, Y, ".
        semantics.contentDescription =
            if (uiState.value.doctorIsBookMarked)
                uiState.value.doctorDetailName + ", " +
                    uiState.value.a11yIconButtonBookmarkSelectedButtonLabel + ", "
            else
                uiState.value.doctorDetailName + ", " +
                    uiState.value.a11yIconButtonBookmarkUnselectedButtonLabel + ", "
    }
}
