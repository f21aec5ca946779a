/*
 * Sealed fab type; isEnabled is false unless a subtype overrides it.
 */
package de.ey.opencontract.uicomponents.fab

sealed class OCFabType {
    open val isEnabled: Boolean
        get() = false
}
