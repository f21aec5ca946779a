/*
 * Holds the drawable resource, title and description for an overview info screen.
 */
package de.ey.challenge.infoscreen.viewmodel

import androidx.annotation.DrawableRes

data class OverviewInfoConfig(
    @DrawableRes val topImage: Int,
    val title: String,
    val description: String,
)
