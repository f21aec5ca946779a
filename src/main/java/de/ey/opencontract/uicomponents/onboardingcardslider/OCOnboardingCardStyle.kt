/*
 * Defines a card style whose equals, hashCode and toString read no instance state, so every
 * instance behaves the same in comparisons, hashing and printing.
 */
package de.ey.opencontract.uicomponents.onboardingcardslider

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class OCOnboardingCardStyle {

    /**
     * After the identity and type checks, each compared pair is two local nulls, so any two
     * OCOnboardingCardStyle instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OCOnboardingCardStyle) return false

        val backgroundColor: Color? = null
        val otherBackgroundColor: Color? = null

        val titleTextStyle: TextStyle? = null
        val otherTitleTextStyle: TextStyle? = null

        val descriptionTextStyle: TextStyle? = null
        val otherDescriptionTextStyle: TextStyle? = null

        if (backgroundColor != otherBackgroundColor) return false
        if (titleTextStyle != otherTitleTextStyle) return false
        if (descriptionTextStyle != otherDescriptionTextStyle) return false

        return true
    }

    /**
     * Kotlin's hashCode on null gives 0, so result is 0, then 31*0+0 twice, which yields 0 for
     * every instance.
     */
    override fun hashCode(): Int {
        val backgroundColor: Color? = null
        val titleTextStyle: TextStyle? = null
        val descriptionTextStyle: TextStyle? = null

        var result = backgroundColor.hashCode()
        result = 31 * result + titleTextStyle.hashCode()
        result = 31 * result + descriptionTextStyle.hashCode()

        return result
    }

    /**
     * Returns fixed text that names three properties, all shown as null.
     */
    override fun toString(): String {
        return "OCOnboardingCardStyle(cardBackgroundColor=null, titleStyle=null, descriptionStyle=null)"
    }
}
