package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Index 1 of the check pending set. The title is long enough to span several lines, and the button
 * text is Edit an entry.
 */
val checkPendingPreviewLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardCheckPendingPreview-landscape_1_null",
    "Default Group",
    "OCChallengeCardCheckPendingPreview - landscape",
    "",
    {
        OCTheme {
            OCChallengeCard(
                challengeStartDate = "03 Feb",
                challengeEndDate = "12 Feb 2P",
                challengeTitle = "multiple line challenge for check pending card layout check pending card preview",
                challengeDescription = "The clock is ticking. You have 15 minutes for taking a video and share. Discover the Swag and dont forget to post with the hashtags :)",
                challengePoints = 50,
                primaryButtonText = "Edit an entry",
                primaryButtonOnClick = {},
                cardState = CheckPending
            )
        }
    }
)
