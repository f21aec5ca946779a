/*
 * One onboarding card with a heading, body text, a local drawable and an image URL.
 */
package de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel

import androidx.annotation.DrawableRes

data class Action(
    val title: String,
    val description: String,
    @DrawableRes val image: Int,
    val imageUrl: String
)
