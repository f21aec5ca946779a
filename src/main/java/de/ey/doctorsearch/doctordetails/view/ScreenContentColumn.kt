/*
 * Column content for the detail screen. Unless the composer can skip this group, it draws
 * DoctorDetailScreenUi with the current uiState.value, so each recomposition shows the latest
 * state, along with the navigator and view model given at construction.
 */
package de.ey.doctorsearch.doctordetails.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsViewModel
import de.ey.opencontract.base.integration.ExternalLinkNavigator

private class ScreenContentColumn(private val navigator: ExternalLinkNavigator, private val viewModel: DoctorDetailsViewModel, private val uiState: State<DoctorDetailsUiState>) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(p0: ColumnScope, p1: Composer, p2: Int) {
        if ((p2 and 81) != 16 || !p1.skipping) {
            DoctorDetailScreenUi(uiState.value, navigator, viewModel, p1, 584)
        } else p1.skipToGroupEnd()
    }
}
