/*
 * Secondary fab type; overrides isEnabled to true, unlike Primary.
 */
package de.ey.opencontract.uicomponents.fab

data object Secondary : OCFabType() {
    override val isEnabled = true
}
