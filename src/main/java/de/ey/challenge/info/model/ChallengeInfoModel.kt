/*
 * Serializable data for a challenge info screen; every property has a default, so decoding
 * succeeds when any key is missing.
 */
package de.ey.challenge.info.model

import androidx.annotation.DrawableRes
import kotlinx.serialization.Serializable

@Serializable
data class ChallengeInfoModel(
    val title: String = "",
    val description: String = "",
    val buttonTitle: String? = null,
    @DrawableRes
    val icon: Int? = null,
    val linkText: String? = null,
    val link: String? = null,
    @DrawableRes
    val centreIcon: Int? = null,
    val iconUrl: String? = null,
    val failedActivityInformationPage: FailedActivityInformationPage? = null
)
