/*
 * Holds the display data of one completed goal and derives its health goal card state from the
 * bonus transfer status.
 */
package de.ey.challenge.overview.view.mixedgoals

import de.ey.commons.data.model.TransferStatus
import de.ey.opencontract.uicomponents.healthgoalcard.BonusCompleted
import de.ey.opencontract.uicomponents.healthgoalcard.BonusTransfer
import de.ey.opencontract.uicomponents.healthgoalcard.CompletedWithoutBonus
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardState

data class CompletedGoal(
    val bonusPointPillText: String,
    val bonusPointStatusText: String,
    val bonusPointValue: Int,
    val bonusPointTransferStatus: TransferStatus,
    val completedDateText: String,
    val completedDate: String,
    val description: String,
    val durationPillText: String,
    val imageUrl: String,
    val proficiencyLevel: String,
    val title: String,
) {
    /**
     * Computed once at construction. As a body property it is left out of equals, hashCode,
     * toString and the copy arguments, and copy recomputes it from the new status.
     */
    val cardState: OCHealthGoalCardState =
        when (bonusPointTransferStatus) {
            TransferStatus.COMPLETED -> BonusCompleted
            TransferStatus.IN_PROGRESS -> BonusTransfer
            // Without an else branch, this when compiles only while these three cases cover every
            // TransferStatus value.
            TransferStatus.FAILED -> CompletedWithoutBonus
        }
}
