/*
 * Navigates to the assessment screen. The SportsAssessmentData is serialized to JSON, URL-encoded
 * and placed at the end of the assessment route.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import de.ey.challenge.assesment.assessment.model.SportsAssessmentData
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.serialization.json.Json

internal class GoalDetailAssessmentNavigation(private val navController: NavController):(SportsAssessmentData)->Unit{
    override fun invoke(assessmentData: SportsAssessmentData){
        val json: Json = Json.Default
        // URL-encoding keeps JSON slashes and braces from being read as route separators.
        val encoded = URLEncoder.encode(json.encodeToString(SportsAssessmentData.serializer(), assessmentData), StandardCharsets.UTF_8.toString())

        navController.navigate("challenge/goal_detail/assessmentoverview//assessment/${encoded}", null)
    }
}
