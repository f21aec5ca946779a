/*
 * Serializable banner settings; every field has a default, so missing keys still decode.
 */
package de.ey.challenge.configurations

import androidx.annotation.DrawableRes
import kotlinx.serialization.Serializable

@Serializable
data class BannerConfigs(
    val descr: String = "",
    val primary: String = "",
    val secondary: String = "",
    @DrawableRes val icon: Int = 0,
)
