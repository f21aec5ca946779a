/*
 * Pairs a drawable resource id, lint-checked through @DrawableRes, with an information text.
 */
package de.ey.challenge.goaldetail.model

import androidx.annotation.DrawableRes

data class ChallengeCardInformationModel(
    @DrawableRes val icon: Int,
    val informationText: String
)
