/*
 * Contract for card configurations that report their card type.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

interface HealthGoalCardConfiguration2 {
    val cardType: OCHealthGoalCardType2
}
