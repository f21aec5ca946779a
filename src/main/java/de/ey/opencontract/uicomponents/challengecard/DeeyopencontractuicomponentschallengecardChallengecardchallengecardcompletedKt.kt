package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Completed entry whose description is joined from two literals. It uses the same state and empty
 * button text as the Inactive entry, and only its texts differ.
 */
val challengecardCompletedComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_Challengecard_challengecardcompleted_0_null",
    "Challengecard",
    "challengecard completed",
    "",
    {
        OCTheme {
            OCChallengeCard(
                challengeStartDate = "27 Feb",
                challengeEndDate = "5 Mar 2P",
                challengeTitle = "Meme of the Week",
                challengeDescription = "Good, you are here? Seems like you have an eye for the rare, unique and valuable." +
                        " Then your task is now to find and post a picture from outside. Stay safe!",
                challengePoints = 50,
                primaryButtonText = "",
                primaryButtonOnClick = {},
                cardState = Completed
            )
        }
    }
)
