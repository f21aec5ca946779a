/*
 * Bundles an action's title, description and image URL with a placeholder drawable default.
 */
package de.ey.symptomcheck.ui.homepage.viewmodel

import de.ey.symptomcheck.R

data class Action(
    val title: String,
    val description: String,
    val image: Int = R.drawable.placeholder_ic,
    val imageUrl: String
)
