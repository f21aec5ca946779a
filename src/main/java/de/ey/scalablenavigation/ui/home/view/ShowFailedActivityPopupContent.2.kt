/*
 * Acts as a restart lambda for the failed activity popup. When Compose invokes it with a composer,
 * it composes ShowFailedActivityPopup again with the captured callbacks, config and state.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import de.ey.commons.utils.ChallengeInfoType
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig
import de.ey.scalablenavigation.ui.home.viewmodel.FailedActivityPopupUiState

/**
 * Restarts the failed activity popup with the flags it was first composed with.
 */
private class ShowFailedActivityPopupContent(
    private val onDismiss: () -> Unit,
    private val onInfoClick: (ChallengeInfoType) -> Unit,
    private val onIafCloseDialog: (Boolean) -> Unit,
    private val config: HomePluginConfig,
    private val state: FailedActivityPopupUiState,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changedFlags argument is not used. The flags stored at construction are passed
     * on instead.
     */
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // Sets bit 0 on the stored flags and runs them through updateChangedFlags before the popup
        // recomposes.
        ShowFailedActivityPopup(
            onDismiss,
            onInfoClick,
            onIafCloseDialog,
            config,
            state,
            composer,
            updateChangedFlags(this.changedFlags or 1),
        )
    }
}
