/*
 * Keeps the config, tracker index and visibility callback so that a composable invoke can show
 * ShowInfoDialog for that fixed index.
 */
package de.ey.challenge.tracking.view

import androidx.compose.runtime.Composable
import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig

internal class ShowInfoDialogRetryLambda(
    private val config: FitnessTrackerListUiConfig,
    private val index: Int,
    private val onVisibleChange: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        ShowInfoDialog(config, index, onVisibleChange)
    }
}
