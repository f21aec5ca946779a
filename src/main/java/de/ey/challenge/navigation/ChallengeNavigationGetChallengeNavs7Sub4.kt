/*
 * A callback that passes the FAQ type and the optional isBathUser flag unchanged to the
 * navigateToFAQ extension on the captured controller.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import de.ey.challenge.faq.viewmodel.ChallengeFAQType

internal class ChallengeNavigationGetChallengeNavs7Sub4(private val navController: NavController) :
    Function2<ChallengeFAQType, Boolean?, Unit> {
    override fun invoke(type: ChallengeFAQType, isBathUser: Boolean?) {
        navController.navigateToFAQ(type, isBathUser)
    }
}
