/*
 * Handles a click on the doctor's phone number: it records a tracking event, then passes the phone
 * string to the navigator for dialling. That string comes from the UI state captured when the
 * handler was built.
 */
package de.ey.doctorsearch.doctordetails.view

import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsViewModel
import de.ey.opencontract.base.integration.ExternalLinkNavigator

internal class DialNumberAction(private val viewModel: DoctorDetailsViewModel, private val uiState: DoctorDetailsUiState, private val navigator: ExternalLinkNavigator) : () -> Unit {
    override fun invoke() {
        viewModel.trackEvent(
            "DoctorSearch_DoctorDetails_CallDoctor_Action",
            "Button/Link",
            "Doctor_Phone"
        )
        navigator.dialNumber(uiState.doctorDetailPhone)
    }

}
