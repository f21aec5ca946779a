package de.ey.opencontract.uicomponents.chipgroup

/**
 * Data container for OCChipGroup.
 *
 * @property id Id of Chip
 * @property value Value of Chip
 * @property isSelected Define if chip is selected or not
 */
data class ChipData(
    /**
     * id of Chip.
     */
    val id: String,
    /**
     * Value of the chip.
     */
    val value: String,
    /**
     * Boolean which defines if chip isSelected value is true or not.
     */
    val isSelected: Boolean = false,
    /**
     * Boolean which defines if chip has a default selection (overwrites previous default selection) or not.
     */
    val setActiveDefault: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes makes null or any other type unequal before the cast below.
        if (javaClass != other?.javaClass) return false

        other as ChipData

        if (id != other.id) return false
        if (value != other.value) return false
        if (isSelected != other.isSelected) return false
        if (setActiveDefault != other.setActiveDefault) return false

        return true
    }

    // Only id and value contribute to the hash code.
    override fun hashCode(): Int {
        // The flags are left out, yet the hash contract holds: equal chips share id and value.
        // Chips differing only in selection collide but stay unequal.
        var result = id.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
