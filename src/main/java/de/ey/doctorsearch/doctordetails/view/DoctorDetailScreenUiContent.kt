/*
 * Runs DoctorDetailScreenUi again with the state, navigator and view model it was built with,
 * using the composer it receives. The stored changed value, with bit one set, goes through
 * updateChangedFlags, and the second argument is ignored.
 */
package de.ey.doctorsearch.doctordetails.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsViewModel
import de.ey.opencontract.base.integration.ExternalLinkNavigator

private class DoctorDetailScreenUiContent(private val uiState: DoctorDetailsUiState, private val navigator: ExternalLinkNavigator, private val viewModel: DoctorDetailsViewModel, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p1: Int) {
        DoctorDetailScreenUi(uiState, navigator, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
    }
}
