package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Although it is listed as Inactive, this entry renders the Completed state with 50 points and an
 * empty button text.
 */
val challengecardInactiveComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_Challengecard_ChallengecardInactive_0_null",
    "Challengecard",
    "Challengecard Inactive",
    "",
    {
        OCTheme {
            OCChallengeCard(
                challengeStartDate = "03 Feb",
                challengeEndDate = "12 Feb 2P",
                challengeTitle = "Swagathon 2.0",
                challengeDescription = "The clock is ticking. You have 15 minutes for taking a video and share." +
                        " Discover the Swag and dont forget to post with the hashtags :)",
                challengePoints = 50,
                primaryButtonText = "",
                primaryButtonOnClick = {},
                cardState = Completed
            )
        }
    }
)
