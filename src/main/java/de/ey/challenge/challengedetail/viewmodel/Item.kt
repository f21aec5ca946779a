/*
 * Pairs a title with an image URL; both are non-null and default to empty strings.
 */
package de.ey.challenge.challengedetail.viewmodel

data class Item(
    val title: String = "",
    val imageURL: String = "",
)
