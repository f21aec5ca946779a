/*
 * Adapts navigateToChallengeInfo into a two-argument callback: each call passes the info type and
 * the possibly null model, together with the controller captured at construction.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.commons.utils.ChallengeInfoType

class ChallengeNavigationGetChallengeNavs16(private val navController: NavController) :
    Function2<ChallengeInfoType, ChallengeInfoModel?, Unit> {
    override fun invoke(type: ChallengeInfoType, model: ChallengeInfoModel?) {
        navigateToChallengeInfo(navController = navController, infoType = type, infoData = model)
    }
}
