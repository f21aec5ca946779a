/*
 * Navigates to the challenge info destination by building a route whose path segments hold the
 * info type and the optional model serialized to JSON.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.commons.utils.ChallengeInfoType
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.serialization.json.Json

fun NavController.navigateToChallengeInfo(
    challengeInfoType: ChallengeInfoType,
    challengeInfoModel: ChallengeInfoModel? = null
) {
    // The model travels as URL-encoded JSON; without a model the segment reads "null".
    val encodedModel = challengeInfoModel?.let {
        // Encoding keeps slashes and other reserved characters in the JSON from splitting the
        // route path.
        URLEncoder.encode(
            Json.encodeToString(ChallengeInfoModel.serializer(), it),
            StandardCharsets.UTF_8.toString()
        )
    }
    navigate("challenge/info/$challengeInfoType/$encodedModel", null)
}
