package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Active card entry in the Challengecard group. The first string is the unique key, built from the
 * package, group, entry name and index.
 */
val challengecardActiveComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_Challengecard_ChallengecardActive_0_null",
    "Challengecard",
    "Challengecard Active",
    "",
    {
        OCTheme {
            OCChallengeCard(
                challengeStartDate = "STARTDATE",
                challengeEndDate = "13 Feb",
                challengeTitle = "some crazy long title that sadly is crazy",
                challengeDescription = "In this challenge your goal is to discover a shortcut which has not taken before. Go explore and have fun!",
                challengePoints = 20,
                primaryButtonText = "Submit an entry",
                primaryButtonOnClick = {},
                cardState = Active
            )
        }
    }
)
