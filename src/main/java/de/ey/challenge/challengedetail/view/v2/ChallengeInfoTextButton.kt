/*
 * Renders the "find out more" text button on the challenge detail screen, and only when the
 * challenge info has a description.
 */
package de.ey.challenge.challengedetail.view.v2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import de.ey.challenge.R
import de.ey.challenge.challengedetail.model.ChallengeStatus
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.commons.utils.ChallengeInfoType
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

@Composable
fun ChallengeInfoTextButton(
    challengeDetailUIState: ChallengeDetailUIState,
    trackAction: (String, String, String, String?) -> Unit,
    saveChallengeInfo: (ChallengeDetailUIState) -> Unit,
    onInfoPressed: (ChallengeInfoType) -> Unit,
) {
    // A null description makes the comparison false, just as an empty one does, so in both cases
    // no button is emitted.
    if (challengeDetailUIState.challengeInfo.description?.isNotEmpty() == true) {
        // Challenges pending a check use the status bottom padding instead of the default one.
        val bottomPadding = if (challengeDetailUIState.challengeStatus == ChallengeStatus.CheckPending) {
            OCTheme.dimens.statusBottomPadding
        } else {
            OCTheme.dimens.defaultBottomPadding
        }
        // On tap, the steps run in a fixed order. First the tracking call gets the event name, the
        // "Button/Link" category, the button title and null. Then the whole current state goes to
        // saveChallengeInfo. Last, the information-and-sources info type is passed to
        // onInfoPressed.
        OCTextButton(
            title = challengeDetailUIState.findOutMoreTextChallengeDetail,
            onClick = {
                trackAction(
                    "Challenge_Details_ExerciseSegment_InfoAndSources_Tap_Action",
                    "Button/Link",
                    challengeDetailUIState.findOutMoreTextChallengeDetail,
                    null
                )
                saveChallengeInfo.invoke(challengeDetailUIState)
                onInfoPressed.invoke(ChallengeInfoType.InformationAndSourcesInfo)
            },
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.screenHorizontalPadding,
                    top = OCTheme.dimens.textButtonTopPadding,
                    end = OCTheme.dimens.screenHorizontalPadding,
                    bottom = bottomPadding
                )
                .testTag("FindOutMoreTextChallengeDetailTextButton"),
            trailingIcon = R.drawable.ic_external_link
        )
    }
}
