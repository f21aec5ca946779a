/*
 * Pairs a title string with an ordered list of bullet-point strings.
 */
package de.ey.opencontract.utilities

data class TitleAndBulletText(
    val title: String,
    val listOfBulletPoints: List<String>,
)
