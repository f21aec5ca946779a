/*
 * One onboarding card: localized texts, a remote image URL and a default drawable resource id.
 */
package de.ey.clarimedis.viewmodel

import de.ey.clarimedis.R

data class Action(
    val title: String,
    val description: String,
    val image: Int = R.drawable.action_image,
    val imageUrl: String,
)
