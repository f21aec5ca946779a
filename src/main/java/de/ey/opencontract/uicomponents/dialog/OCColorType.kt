/*
 * A closed set of four singleton colors, which dialogColor maps to theme colors.
 */
package de.ey.opencontract.uicomponents.dialog

sealed class OCColorType {
    object Yellow : OCColorType()
    object Green : OCColorType()
    object Blue : OCColorType()
    object Red : OCColorType()
}
