/*
 * One text row led by an icon, which is a checkmark drawable unless another is given.
 */
package de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel

import de.quadetia.pro.vorsorgekompass.R

data class FunctionalityItemModel(
    val title: String,
    val leadIcon: Int = R.drawable.ic_checkmark
)
