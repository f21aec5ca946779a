/*
 * Sealed base of the card models; each one exposes a title.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

sealed interface OCWeakGoalCardModelConfig {
    val title: String
}
