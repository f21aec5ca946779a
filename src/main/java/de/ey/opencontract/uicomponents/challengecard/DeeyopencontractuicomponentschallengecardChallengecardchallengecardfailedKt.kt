package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Failed entry. challengePoints is null here, so OCChallengeCard must take a nullable points
 * value. The state passed is FAILED, and the button text is empty.
 */
val challengecardFailedComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_Challengecard_challengecardfailed_0_null",
    "Challengecard",
    "challengecard failed",
    "",
    {
        OCTheme {
            OCChallengeCard(
                challengeStartDate = "03 Feb",
                challengeEndDate = "12 Feb 2P",
                challengeTitle = "Swagathon 2.0",
                challengeDescription = "The clock is ticking. You have 15 minutes for taking a video and share." +
                        " Discover the Swag and dont forget to post with the hashtags :)",
                challengePoints = null,
                primaryButtonText = "",
                primaryButtonOnClick = {},
                cardState = FAILED
            )
        }
    }
)
