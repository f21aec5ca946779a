package de.ey.opencontract.uicomponents.pill

import androidx.compose.ui.graphics.Color

/**
 * Colors used to display a pill.
 *
 * @property backgroundColor The background color of the pill.
 * @property textColor The text color of the pill.
 */
public class OCPillColors(public val backgroundColor: Color, public val textColor: Color) :
    OCPillConfig() {
    /**
     * Hashes the same two colors that equals compares, so equal instances always share a hash
     * code.
     */
    override fun hashCode(): Int = backgroundColor.hashCode() * 31 + textColor.hashCode()

    /**
     * Instances built separately compare equal when both colors match.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is OCPillColors -> false
        backgroundColor != other.backgroundColor -> false
        textColor != other.textColor -> false
        else -> true
    }

    override fun toString(): String = "OCPillColors(" +
        "backgroundColor=$backgroundColor, " +
        "textColor=${textColor})"
}
