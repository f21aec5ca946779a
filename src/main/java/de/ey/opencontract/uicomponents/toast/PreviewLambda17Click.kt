/*
 * No-op click handler; PreviewLambda9 passes it to its text button's onClick.
 */
package de.ey.opencontract.uicomponents.toast

internal object PreviewLambda17Click : () -> Unit {
    override operator fun invoke() {}
}
