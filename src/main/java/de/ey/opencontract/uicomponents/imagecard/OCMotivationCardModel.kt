/*
 * Holds a motivation card's title, description and default text style.
 */
package de.ey.opencontract.uicomponents.imagecard

data class OCMotivationCardModel(
    val title: String,
    val description: String,
    val style: MotivationCardTextStyle = MotivationCardTextStyle()
) : OCImageCardModelConfig()
