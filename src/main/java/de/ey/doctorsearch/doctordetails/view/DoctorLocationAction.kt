package de.ey.doctorsearch.doctordetails.view

import android.net.Uri
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsViewModel
import de.ey.opencontract.base.integration.ExternalLinkNavigator

internal class DoctorLocationAction(private val viewModel: DoctorDetailsViewModel, private val uiState: DoctorDetailsUiState, private val navigator: ExternalLinkNavigator) : () -> Unit {
    override fun invoke() {
        viewModel.trackEvent(
            "DoctorSearch_DoctorDetails_ShowDoctorLocation_Action",
            "Button/Link",
            "Doctor_Address"
        )
        // Latitude and longitude come first and the address goes in the query; latitude 52.5 and
        // longitude 13.4 give "geo:52.5,13.4?q=" followed by the encoded address.
        val location: String =
            "geo:${uiState.doctorLocationLatitude },${uiState.doctorLocationLongitude }?q=${Uri.encode(uiState.doctorDetailAddress)}"
        navigator.openUrl(location)
    }

}
