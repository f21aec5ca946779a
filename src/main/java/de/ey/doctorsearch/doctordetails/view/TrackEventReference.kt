/*
 * Passes action, display type and content type unchanged to the view model's trackEvent, so
 * tracking can be handed on as a plain function.
 */
package de.ey.doctorsearch.doctordetails.view

import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsViewModel

private class TrackEventReference(private val viewModel: DoctorDetailsViewModel) : (String, String, String) -> Unit {
    override fun invoke(action: String, displayType: String, contentTypeValue: String) {
        viewModel.trackEvent(action, displayType, contentTypeValue)
    }
}
