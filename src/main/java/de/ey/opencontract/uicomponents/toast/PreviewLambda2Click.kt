/*
 * Function object whose invoke takes no arguments and does nothing.
 */
package de.ey.opencontract.uicomponents.toast

internal object PreviewLambda2Click : () -> Unit {
    override operator fun invoke() {}
}
