/*
 * Turns an assessment result into a navigation. The model is serialized to JSON, URL-encoded and
 * appended as the last segment of the result route, and the controller then navigates there
 * without options.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import de.ey.challenge.assesment.result.viewmodel.AssessmentResultModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.serialization.json.Json

internal class AssessmentResultNavigation(private val navController: NavController):(AssessmentResultModel)->Unit{
    override fun invoke(resultModel: AssessmentResultModel) {
        val json: Json = Json.Default
        // UTF-8 URL-encoding stops JSON slashes and braces from splitting the route path. Spaces
        // become '+'.
        val encoded: String = URLEncoder.encode(json.encodeToString(AssessmentResultModel.serializer(), resultModel), StandardCharsets.UTF_8.toString())

        val controller: NavController = navController
        val route: String = "challenge/goal_detail/assessmentoverview//assessment/" +
            "/result/" +
            encoded
        controller.navigate(route, null)
    }
}
