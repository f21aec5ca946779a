/*
 * Selects the OCDivider orientation, and its sealed hierarchy keeps the when branches exhaustive.
 */
package de.ey.opencontract.uicomponents.divider

sealed class DividerType {
    object Horizontal : DividerType()
    object Vertical : DividerType()
}
