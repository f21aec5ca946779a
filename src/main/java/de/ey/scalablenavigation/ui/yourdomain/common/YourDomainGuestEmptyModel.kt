/*
 * Supplies the title, description and info card list that YourDomainGuestView renders, all
 * defaulting to empty.
 */
package de.ey.scalablenavigation.ui.yourdomain.common

import de.ey.scalablenavigation.data.model.response.InfoCardElement

data class YourDomainGuestEmptyModel(
    val title: String = "",
    val description: String = "",
    val itemList: MutableList<InfoCardElement> = mutableListOf()
)
