/*
 * Formats a website link through the view model's repository and opens the result with the
 * navigator.
 */
package de.ey.doctorsearch.doctordetails.view

import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsViewModel
import de.ey.opencontract.base.integration.ExternalLinkNavigator

internal class WebsiteLinkHandler(private val navigator: ExternalLinkNavigator, private val viewModel: DoctorDetailsViewModel) : (String) -> Unit {
    override fun invoke(link: String) {
        // An empty link is dropped here, so it never reaches formatLink or the navigator.
        if (link.isNotEmpty()) {
            viewModel.userCommonRepository.formatLink(viewModel.userCommonRepository.formatLink(link)).let {
                    navigator.openUrl(it)
            }
        }
    }
}
