/*
 * Holds a title, a description and two lists of nullable entries, each defaulting to empty.
 */
package de.ey.challenge.challengedetail.viewmodel

data class Tab1(
    val title: String = "",
    val description: String = "",
    val infoCardList: List<InfoCardListItem?> = listOf(),
    val thumbnailList: List<Thumbnail?> = listOf(),
)
