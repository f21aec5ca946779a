/*
 * Text content of the standard activity card, used as its OCActivityCardModelConfig.
 */
package de.ey.opencontract.uicomponents.activitycard

data class OCActivityCardViewModel(
    val title: String,
    val stepText: String,
    val calorieText: String,
) : OCActivityCardModelConfig
