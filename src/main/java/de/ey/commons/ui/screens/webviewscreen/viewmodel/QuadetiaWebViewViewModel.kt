/*
 * Exposes the web address read from saved navigation state under "web_url", or an empty string
 * when absent.
 */
package de.ey.commons.ui.screens.webviewscreen.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class QuadetiaWebViewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val webUrl: String = savedStateHandle["web_url"] ?: ""

}
