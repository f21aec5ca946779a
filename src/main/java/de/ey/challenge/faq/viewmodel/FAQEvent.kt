/*
 * Load signals: Loading first, then either Success or Error.
 */
package de.ey.challenge.faq.viewmodel

internal sealed class FAQEvent {

    data object Loading : FAQEvent()
    data object Error : FAQEvent()
    data object Success : FAQEvent()
}
