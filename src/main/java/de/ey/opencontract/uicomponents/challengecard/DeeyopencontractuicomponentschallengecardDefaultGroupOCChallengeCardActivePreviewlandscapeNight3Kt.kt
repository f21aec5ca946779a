package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Index 3 of the active preview set. OCTheme gets no arguments here, so nothing in this
 * entry itself selects a night or landscape look.
 */
val activePreviewLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardActivePreview-landscapeNight_3_null",
    "Default Group",
    "OCChallengeCardActivePreview - landscapeNight",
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
