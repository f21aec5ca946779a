/*
 * Pick handler for the zip/city picker. It writes zip and city, joined by one space, into
 * textState (for example "12345" and "Hamburg" become "12345 Hamburg"), reports that value,
 * collapses the picker and then calls onDismiss.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.runtime.MutableState

private class LocationZipCityPickAction(
    private val textState: MutableState<String>,
    private val onValueChange: (String) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
) : (String, String) -> Unit {
    override fun invoke(zip: String, city: String) {
        textState.value = "$zip $city"
        onValueChange(textState.value)
        expanded.value = false
        onDismiss()
    }
}
