package de.ey.doctorsearch.doctordetails.view

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.a_2

import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState

private class DoctorBookmarkSemantics(private val uiState: State<DoctorDetailsUiState>) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p0: SemanticsPropertyReceiver) {
        // The selected or unselected label is chosen from the current bookmark state, so the text
        // built with the doctor name follows each toggle.
        SemanticsPropertiesKt.m(
            p0,
            if (uiState.value.doctorIsBookMarked)
                a_2.r(
                    uiState.value.doctorDetailName, ", ",
                    uiState.value.a11yIconButtonBookmarkSelectedButtonLabel, ", "
                )
            else
                a_2.r(
                    uiState.value.doctorDetailName, ", ",
                    uiState.value.a11yIconButtonBookmarkUnselectedButtonLabel, ", "
                )
        )
    }
}
