/*
 * Captures a text and a modifier, then renders LocationSearchListItem with them when invoked, so
 * the item can fill a @Composable () -> Unit slot.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class LocationSearchListItemContent(
    private val text: String,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LocationSearchListItem(text, modifier)
    }
}
