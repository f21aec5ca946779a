/*
 * Dismiss handler for the zip/city picker. It tells the view model through
 * onLocationPickerDismissed, then collapses the picker by setting expanded to false.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.runtime.MutableState
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalViewModel

private class LocationZipCityDismissAction(
    private val viewModel: DoctorSearchModalViewModel,
    private val expanded: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onLocationPickerDismissed()
        expanded.value = false
    }
}
