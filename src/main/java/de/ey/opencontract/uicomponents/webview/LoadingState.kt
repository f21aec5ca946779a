/*
 * Load phases: before any page, in progress with a fraction, and done.
 */
package de.ey.opencontract.uicomponents.webview

sealed class LoadingState {

    object Initializing : LoadingState()

    data class Loading(val progress: Float) : LoadingState()

    object Finished : LoadingState()
}
