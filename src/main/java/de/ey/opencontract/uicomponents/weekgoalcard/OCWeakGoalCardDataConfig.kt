/*
 * Bundles a card type, the model carrying its text and an optional style into one value that
 * compares by all three fields.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

class OCWeakGoalCardDataConfig(
    val type: OCWeekGoalCardType,
    val model: OCWeakGoalCardModelConfig,
    val styleConfig: OCWeakGoalCardStyleModel?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OCWeakGoalCardDataConfig) return false

        if (type != other.type) return false
        // This comparison relies on the model's own equals, which both model classes define field
        // by field.
        if (model != other.model) return false
        if (styleConfig != other.styleConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + model.hashCode()
        // A null style adds 0 to the hash, matching equals, where null equals only null.
        result = 31 * result + (styleConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OCWeakGoalCardDataConfig(type=$type, model=$model, styleConfig=$styleConfig)"
    }


}
