/*
 * Composable lambda that draws the fitness tracker connection status icon. It picks the icon's
 * accessibility text from the top-menu labels by the status enum's position.
 */
package de.ey.challenge.common.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import de.ey.challenge.common.ChallengesTopMenus
import de.ey.challenge.configurations.ConnectionStatus

class ChallengeCommonComposableFitnessTrackerStatusMenu25(
        private val status: ConnectionStatus,
        private val menus: ChallengesTopMenus?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Image(
            painter = ChallengeCommonComposable.statusIcon(status),
            contentDescription = when (status.ordinal) {
                0 -> menus?.iconButtonFitnessappNotconnectedLabelA11y
                1 -> menus?.iconbuttonFitnessappConnectedLabelA11y
                2 -> menus?.iconbuttonFitnessbandConnectedLabelA11y
                3 -> menus?.iconbuttonFitnessappConnectedLabelA11y
                else -> throw NoWhenBranchMatchedException()
            },
        )
        return
    }
}
