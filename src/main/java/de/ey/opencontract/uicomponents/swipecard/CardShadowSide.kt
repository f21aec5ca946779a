package de.ey.opencontract.uicomponents.swipecard

/**
 * Sealed, so a when over these four sides can be exhaustive without an else branch.
 */
sealed class CardShadowSide {
    /**
     * Represents shadow on start side of the card.
     */
    object ShadowStart : CardShadowSide()

    /**
     * Represents shadow on end side of the card.
     */
    object ShadowEnd : CardShadowSide()

    /**
     * Represents shadow on top side of the card.
     */
    object ShadowTop : CardShadowSide()

    /**
     * Represents shadow on bottom side of the card.
     */
    object ShadowBottom : CardShadowSide()
}
