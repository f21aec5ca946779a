/*
 * Holds one year label for the year list, with a random per-instance id and a mutable selection
 * flag that both take part in equality.
 */
package de.quadetia.pro.vorsorgekompass.common.view.yearlistmodal

import java.util.UUID

class YearListModel(
    val yearText: String
) : YearListModelProtocol {

    val id: UUID = UUID.randomUUID()
    var isSelected: Boolean = false

    /**
     * Each instance draws a new id, so two models built from the same yearText are unequal.
     * hashCode changes whenever isSelected changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YearListModel) return false

        if (id != other.id) return false
        if (yearText != other.yearText) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + yearText.hashCode()
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "YearListModel(id=$id, yearText=$yearText, isSelected=$isSelected)"
    }

}
