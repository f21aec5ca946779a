/*
 * Four corner positions, each pairing top or bottom with left or right.
 */
package de.ey.opencontract.uicomponents.dialog

enum class DialogBubbleAngleOfRotation {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
