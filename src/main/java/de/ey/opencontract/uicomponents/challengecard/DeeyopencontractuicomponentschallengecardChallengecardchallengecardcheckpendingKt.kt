package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Check pending entry. It pairs the CheckPending state with Edit an entry as the button text, the
 * same pairing the landscape and night check pending entries below use.
 */
val challengecardCheckPendingComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_Challengecard_challengecardcheckpending_0_null",
    "Challengecard",
    "challengecard check pending",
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
                primaryButtonText = "Edit an entry",
                primaryButtonOnClick = {},
                cardState = CheckPending
            )
        }
    }
)
