/*
 * Enumerates two card kinds: a text card and an image card.
 */
package de.quadetia.pro.healthmagazin.ui.details.model

enum class CardType {
    TEXT_CARD,
    IMAGE_CARD
}
