/*
 * Adapts AssessmentScreenRoot to the (scope, entry) content signature. The screen reports
 * completion with an AssessmentResultModel and info requests with a type and a model, and both are
 * passed straight to the caller.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.ey.challenge.assesment.assessment.view.AssessmentScreenRoot
import de.ey.challenge.assesment.result.viewmodel.AssessmentResultModel
import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.commons.utils.ChallengeInfoType

class SportsAssessmentScreenContent(
    private val onBack: () -> Unit,
    private val onResult: (AssessmentResultModel) -> Unit,
    private val onInfo: (ChallengeInfoType, ChallengeInfoModel) -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Neither the animation scope nor the back stack entry reaches the screen, so it receives
        // no route arguments from here.
        AssessmentScreenRoot(
            onBackPressed = onBack,
            onAssessmentComplete = onResult,
            onInfoPressed = onInfo,
        )
    }
}
