/*
 * Mutable card of four nullable text fields with hand-written value equality, so cards with equal
 * fields compare equal and hash alike.
 */
package de.ey.commons.models

class OnboardingCard{
    var description: String? = null
    var imageName: String? = null
    var imageURLString: String? = null
    var title: String? = null
    override fun toString(): String {
        return "OnboardingCard(description=$description, imageName=$imageName, imageURLString=$imageURLString, title=$title)"
    }

    /**
     * Folds field hashes with multiplier 31, null counting as 0, over the same fields equals
     * checks.
     */
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (imageName?.hashCode() ?: 0)
        result = 31 * result + (imageURLString?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields compare with ==, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingCard) return false

        if (description != other.description) return false
        if (imageName != other.imageName) return false
        if (imageURLString != other.imageURLString) return false
        if (title != other.title) return false

        return true
    }
}
