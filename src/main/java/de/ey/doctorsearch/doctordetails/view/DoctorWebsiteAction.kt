/*
 * Handles a click on the doctor's website: it records a tracking event, then formats the website
 * from the UI state through the view model's repository and opens the result. The UI state is
 * fixed when the handler is built.
 */
package de.ey.doctorsearch.doctordetails.view

import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsViewModel
import de.ey.opencontract.base.integration.ExternalLinkNavigator

internal class DoctorWebsiteAction(private val viewModel: DoctorDetailsViewModel, private val uiState: DoctorDetailsUiState, private val navigator: ExternalLinkNavigator) : () -> Unit {
    override fun invoke() {
        viewModel.trackEvent(
            "DoctorSearch_DoctorDetails_GoToDoctor_Website_Action",
            "Button/Link",
            "Doctor_Website"
        )
        navigator.openUrl(viewModel.userCommonRepository.formatLink(uiState.doctorDetailWebsite))
    }

}
