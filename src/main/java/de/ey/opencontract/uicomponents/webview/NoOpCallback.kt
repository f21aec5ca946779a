/*
 * Singleton no-argument function that does nothing, used as the preview's close handler.
 */
package de.ey.opencontract.uicomponents.webview

internal object NoOpCallback : () -> Unit  {
    override fun invoke() {}
}
