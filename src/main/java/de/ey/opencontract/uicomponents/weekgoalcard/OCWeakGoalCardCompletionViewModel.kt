/*
 * Holds the text for the completion variant of the card model: a title, a completion description,
 * and total and target calorie strings. Equality, hash and string form are written by hand over
 * all four fields, so two instances with the same text compare equal.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

class OCWeakGoalCardCompletionViewModel(
    override val title: String,
    val completionDescription: String,
    val totalCalorie: String,
    val targetCalorie: String,
) : OCWeakGoalCardModelConfig {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another instance of this exact model type can match, so an empty model with the
        // same title is never equal.
        if (other !is OCWeakGoalCardCompletionViewModel) return false

        if (title != other.title) return false
        if (completionDescription != other.completionDescription) return false
        if (totalCalorie != other.totalCalorie) return false
        if (targetCalorie != other.targetCalorie) return false
        return true
    }

    /**
     * Folds each field's hash with factor 31 in declaration order, so instances that equals treats
     * as equal share a hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + completionDescription.hashCode()
        result = 31 * result + totalCalorie.hashCode()
        result = 31 * result + targetCalorie.hashCode()
        return result
    }

    override fun toString(): String {
        return "OCWeakGoalCardCompletionViewModel(title=$title, completionDescription=$completionDescription, totalCalorie=$totalCalorie, targetCalorie=$targetCalorie)"
    }


}
