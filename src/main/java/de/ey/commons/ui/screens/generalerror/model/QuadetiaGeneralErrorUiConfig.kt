/*
 * Carries the text and drawable resource ids that the general error screen shows. A caller that
 * omits a value gets an empty string, or one of the two drawable defaults for the icons. Equality,
 * hashing and the string form are written out by hand over all nine constructor properties. As a
 * result, two configs built from the same values compare equal and have the same hash.
 */
package de.ey.commons.ui.screens.generalerror.model

import de.ey.commons.R

/**
 * Class for handling all the string values of General Error screen
 * */
class QuadetiaGeneralErrorUiConfig(
    val title: String = "",
    val description: String = "",
    val supportEmail: String = "",
    val buttonLeadingIcon: Int = R.drawable.anchor,
    val illustrationIcon: Int = R.drawable.generic_no_internet_illustration,
    val primaryButtonText: String = "",
    val secondaryButtonText: String = "",
    val androidSnackBarText: String = "",
    val supportEmailAccessibilityText: String = ""
) {

    /**
     * Two configs are equal only when all nine properties match; the same reference returns true
     * at once, and anything that is not a QuadetiaGeneralErrorUiConfig returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuadetiaGeneralErrorUiConfig) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (supportEmail != other.supportEmail) return false
        if (buttonLeadingIcon != other.buttonLeadingIcon) return false
        if (illustrationIcon != other.illustrationIcon) return false
        if (primaryButtonText != other.primaryButtonText) return false
        if (secondaryButtonText != other.secondaryButtonText) return false
        if (androidSnackBarText != other.androidSnackBarText) return false
        if (supportEmailAccessibilityText != other.supportEmailAccessibilityText) return false

        return true
    }

    /**
     * Folds the properties in declaration order as result = 31 * result + next, adding the Int
     * icon ids directly and the hash codes of the strings, so equal configs always hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + supportEmail.hashCode()
        result = 31 * result + buttonLeadingIcon
        result = 31 * result + illustrationIcon
        result = 31 * result + primaryButtonText.hashCode()
        result = 31 * result + secondaryButtonText.hashCode()
        result = 31 * result + androidSnackBarText.hashCode()
        result = 31 * result + supportEmailAccessibilityText.hashCode()
        return result
    }

    /**
     * Lists every property as name=value in declaration order.
     */
    override fun toString(): String {
        return "QuadetiaGeneralErrorUiConfig(" +
                "title=$title, " +
                "description=$description, " +
                "supportEmail=$supportEmail, " +
                "buttonLeadingIcon=$buttonLeadingIcon, " +
                "illustrationICon=$illustrationIcon, " +
                "primaryButtonText=$primaryButtonText, " +
                "secondaryButtonText=$secondaryButtonText, " +
                "androidSnackBarText=$androidSnackBarText, " +
                "supportEmailAccessibilityText=$supportEmailAccessibilityText)"
    }

}
