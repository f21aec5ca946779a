package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Unlike the other completed entries, this one passes Edit an entry as the button text with the
 * Completed state. Whether that text shows is up to OCChallengeCard.
 */
val completedPreviewLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardCompletedPreview-landscape_1_null",
    "Default Group",
    "OCChallengeCardCompletedPreview - landscape",
    "",
    {
        OCTheme {
            OCChallengeCard(
                challengeStartDate = "03 Feb",
                challengeEndDate = "12 Feb 2P",
                challengeTitle = "completed challenge card for multiline challenge to proof design without limit",
                challengeDescription = "The clock is ticking. You have 15 minutes for taking a video and share. Discover the Swag and dont forget to post with the hashtags :)",
                challengePoints = 50,
                primaryButtonText = "Edit an entry",
                primaryButtonOnClick = {},
                cardState = Completed
            )
        }
    }
)
