/*
 * Decoding may omit the title, which becomes empty, but must supply the nullable drawable icon.
 */
package de.ey.challenge.goaldetail.viewmodel

import androidx.annotation.DrawableRes
import kotlinx.serialization.Serializable

@Serializable
data class Pill(
    val title: String = "",
    @DrawableRes val icon: Int?
)
