/*
 * Records a tracking event for the info icon, then runs onInfoClick, so the tracking always
 * happens before whatever the callback does.
 */
package de.ey.doctorsearch.doctordetails.view

import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsViewModel

internal class InfoClickAction(private val viewModel: DoctorDetailsViewModel, private val onInfoClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        viewModel.trackEvent(
            "DoctorSearch_DoctorDetails_ShowInfo_Action",
            "Icon",
            "DoctorDetails_InfoDetailIcon"
        )
        onInfoClick()
    }

}
