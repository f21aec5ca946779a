package de.ey.doctorsearch.searchmodal.view

import androidx.compose.runtime.DisposableEffectResult

import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalViewModel

/**
 * Disposal action of the location search modal screen: hands [enabled] to
 * [DoctorSearchModalViewModel.onScreenDisposed].
 * The class implements [DisposableEffectResult] so it can be returned directly from a
 * [DisposableEffect] onDispose block.
 */
class ViewModelDisposeEffect(
    private val viewModel: DoctorSearchModalViewModel,
    private val enabled: Boolean,
) : DisposableEffectResult {
    /**
     * This runs once when the effect leaves composition or its keys change. It passes the enabled
     * value fixed at construction.
     */
    override fun dispose() = viewModel.onScreenDisposed(enabled)
}
