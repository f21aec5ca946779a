/*
 * Holds the display texts and bonus data for one completed goal, and derives its card state once,
 * at construction, from the position of its transfer status in the TransferStatus enum.
 */
package de.ey.challenge.overview.viewmodel

import de.ey.commons.data.model.TransferStatus
import de.ey.opencontract.uicomponents.healthgoalcard.BonusCompleted
import de.ey.opencontract.uicomponents.healthgoalcard.BonusTransfer
import de.ey.opencontract.uicomponents.healthgoalcard.CompletedWithoutBonus
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardState
import kotlin.NoWhenBranchMatchedException

data class CompletedGoal(
    val bonusPointPillText: String,
    val bonusPointStatusText: String,
    val bonusPointValue: Int,
    val bonusPointTransferStatus: TransferStatus,
    val completedDateText: String,
    val description: String,
    val durationPillText: String,
    val imageUrl: String,
    val proficiencyLevel: String,
    val title: String
) {
    // Card state follows the declaration order of TransferStatus
    val cardState: OCHealthGoalCardState = when (bonusPointTransferStatus.ordinal) {
        // The first declared TransferStatus constant (ordinal 0) maps to BonusCompleted, so
        // reordering that enum changes each card's state.
        0 -> BonusCompleted
        1 -> BonusTransfer
        // Any ordinal of 3 or higher throws, which makes construction fail.
        2 -> CompletedWithoutBonus
        else -> throw NoWhenBranchMatchedException()
    }
}
