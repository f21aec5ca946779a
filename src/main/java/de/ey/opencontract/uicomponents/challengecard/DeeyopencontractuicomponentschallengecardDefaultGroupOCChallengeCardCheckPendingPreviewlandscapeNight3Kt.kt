package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Index 3 of the check pending set. Its arguments match the landscape entry exactly, so only the
 * key and name differ, and OCTheme receives no night setting.
 */
val checkPendingPreviewLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardCheckPendingPreview-landscapeNight_3_null",
    "Default Group",
    "OCChallengeCardCheckPendingPreview - landscapeNight",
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
