/*
 * Sealed contract for top-bar content: a drawable resource icon and a title.
 */
package de.ey.challenge.configurations

import androidx.annotation.DrawableRes

sealed interface TopBarDetails {
    @get:DrawableRes
    val icon: Int
    val title: String
}
