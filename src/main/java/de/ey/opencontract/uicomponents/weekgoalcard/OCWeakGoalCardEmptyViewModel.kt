/*
 * Holds the text for the empty variant of the card model: a title, a description and a button
 * label. Equality, hash and string form are written by hand over these three fields, so instances
 * with the same text compare equal.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

class OCWeakGoalCardEmptyViewModel(
    override val title: String,
    val descriptionText: String,
    val activeButtonText: String,
) : OCWeakGoalCardModelConfig {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OCWeakGoalCardEmptyViewModel) return false

        if (title != other.title) return false
        if (descriptionText != other.descriptionText) return false
        if (activeButtonText != other.activeButtonText) return false

        return true
    }

    /**
     * Folds each field's hash with factor 31 in declaration order, so equal instances share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + descriptionText.hashCode()
        result = 31 * result + activeButtonText.hashCode()
        return result
    }

    override fun toString(): String {
        return "OCWeakGoalCardEmptyViewModel(title=$title, descriptionText=$descriptionText, activeButtonText=$activeButtonText)"
    }


}
