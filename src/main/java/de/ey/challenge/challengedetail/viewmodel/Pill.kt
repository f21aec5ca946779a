/*
 * Plain value for one pill: title, optional drawable resource icon, icon-placement flag and type,
 * with no defaults.
 */
package de.ey.challenge.challengedetail.viewmodel

import androidx.annotation.DrawableRes
import de.ey.challenge.challengedetail.model.PillTypeChallengeDetail

data class Pill(
    val title: String,
    @DrawableRes val icon: Int?,
    val isIconLeading: Boolean,
    val type: PillTypeChallengeDetail
)
