/*
 * Defines one-shot events for the screen; the only event asks it to close the web view.
 */
package de.ey.onlineconsultation.docdirect.viewmodel

sealed interface DocDirectViewEvents {
    data object CloseWebView : DocDirectViewEvents
}
