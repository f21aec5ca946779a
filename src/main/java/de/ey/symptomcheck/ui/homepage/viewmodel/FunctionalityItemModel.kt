/*
 * Pairs a title with a lead icon drawable, which defaults to the shape resource.
 */
package de.ey.symptomcheck.ui.homepage.viewmodel

import de.ey.symptomcheck.R

data class FunctionalityItemModel(
    val title: String,
    val leadIcon: Int = R.drawable.shape
)
