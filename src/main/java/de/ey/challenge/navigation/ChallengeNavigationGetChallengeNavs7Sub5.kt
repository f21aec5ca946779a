/*
 * Serialises a GoalDetailUIState to JSON and sends it as the path argument of the
 * assessment-overview route.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.serialization.json.Json

internal class ChallengeNavigationGetChallengeNavs7Sub5(private val navController: NavController) :
    Function1<GoalDetailUIState, Unit> {
    override fun invoke(uiState: GoalDetailUIState) {
        // The JSON is URL-encoded as UTF-8 so that characters such as /, ? and & inside it cannot
        // be read as route delimiters.
        val json = URLEncoder.encode(
            Json.encodeToString(GoalDetailUIState.serializer(), uiState),
            StandardCharsets.UTF_8.toString()
        )
        navController.navigate("challenge/goal_detail/assessmentoverview/$json", null)
    }
}
