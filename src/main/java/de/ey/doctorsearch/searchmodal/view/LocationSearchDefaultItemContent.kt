/*
 * Packages the arguments of LocationSearchDefaultItem into a composable function object, so the
 * item can fill a @Composable () -> Unit slot and later render with the values captured at
 * construction.
 */
package de.ey.doctorsearch.searchmodal.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalUIState

private class LocationSearchDefaultItemContent(
    private val itemIndex: Int,
    private val text: String,
    private val onClick: () -> Unit,
    private val uiState: DoctorSearchModalUIState,
    private val focusManager: FocusManager,
    private val context: Context,
    private val enabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are forwarded in constructor order; how enabled and onClick are applied is
        // left to LocationSearchDefaultItem.
        LocationSearchDefaultItem(itemIndex, text, onClick, uiState, focusManager, context, enabled)
    }
}
