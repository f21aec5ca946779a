/*
 * Holds one onboarding card's title and description, plus optional buttons and style that all
 * default to null.
 */
package de.ey.opencontract.uicomponents.onboardingcardslider

import de.ey.opencontract.uicomponents.infocard.ButtonConfig

data class OCOnboardingCardModelConfig(
    val title: String,
    val description: String,
    val rightButton: ButtonConfig? = null,
    val leftButton: ButtonConfig? = null,
    val doneButton: ButtonConfig? = null,
    val cardStyle: OCOnboardingCardStyle? = null,
)
