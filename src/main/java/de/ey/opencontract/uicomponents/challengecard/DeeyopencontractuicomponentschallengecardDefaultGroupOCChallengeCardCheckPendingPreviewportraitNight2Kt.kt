package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Index 2 of the check pending set. It has the same arguments as its landscape siblings, so keep
 * the key and name distinct when copying this entry.
 */
val checkPendingPreviewPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardCheckPendingPreview-portraitNight_2_null",
    "Default Group",
    "OCChallengeCardCheckPendingPreview - portraitNight",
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
