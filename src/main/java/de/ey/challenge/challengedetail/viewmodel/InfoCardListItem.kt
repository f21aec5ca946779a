/*
 * Immutable value holder with no defaults or nullable fields, pairing an InfoCardType and texts
 * with a nested list of Item entries.
 */
package de.ey.challenge.challengedetail.viewmodel

import de.ey.challenge.challengedetail.model.InfoCardType

data class InfoCardListItem(
    val title: String,
    val infoCardType: InfoCardType,
    val description: String,
    val imageURL: String,
    val buttonTitle: String,
    val items: List<Item>
)
