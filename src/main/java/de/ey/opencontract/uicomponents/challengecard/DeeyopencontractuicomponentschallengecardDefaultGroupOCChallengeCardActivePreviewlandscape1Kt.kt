package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Default Group entry with index 1. The portraitNight and landscapeNight entries use indexes 2 and
 * 3 with identical arguments, so only their names and keys tell them apart.
 */
val activePreviewLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardActivePreview-landscape_1_null",
    "Default Group",
    "OCChallengeCardActivePreview - landscape",
    "",
    {
        OCTheme {
            OCChallengeCard(
                challengeStartDate = "03 Feb",
                challengeEndDate = "12 Feb 2P",
                challengeTitle = "better challenge over two lines",
                challengeDescription = "The clock is ticking. You have 15 minutes for taking a video and share. Discover the Swag and dont forget to post with the hashtags :)",
                challengePoints = 50,
                primaryButtonText = "Submit an entry",
                primaryButtonOnClick = {},
                cardState = Active
            )
        }
    }
)
