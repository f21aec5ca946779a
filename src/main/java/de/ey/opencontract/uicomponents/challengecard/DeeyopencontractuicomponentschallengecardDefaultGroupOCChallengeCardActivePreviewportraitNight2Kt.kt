package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Index 2 of the active preview set. Keep its key unique when adding entries, because only this
 * key and the name separate it from its two siblings.
 */
val activePreviewPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardActivePreview-portraitNight_2_null",
    "Default Group",
    "OCChallengeCardActivePreview - portraitNight",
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
