/*
 * Groups the text, button label and card states for a challenge status display; every field has a
 * default, so an empty instance is valid.
 */
package de.ey.challenge.challengedetail.viewmodel

import de.ey.challenge.challengedetail.model.StatusCardStateChallengeDetail
import de.ey.opencontract.uicomponents.statuscard.OCStatusCardState
import de.ey.opencontract.uicomponents.statuscard.Pending

data class ChallengeStatusDetails(
    val completionState: StatusCardStateChallengeDetail = StatusCardStateChallengeDetail.Pending,
    val title: String = "",
    val description: String = "",
    val buttonTitle: String = "",
    val currentStatusCardState: OCStatusCardState = Pending
)
