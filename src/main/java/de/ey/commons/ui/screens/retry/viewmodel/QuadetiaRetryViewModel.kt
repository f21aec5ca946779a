/*
 * Hilt-injected ViewModel that exposes a retry-screen configuration built entirely from defaults.
 */
package de.ey.commons.ui.screens.retry.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class QuadetiaRetryViewModel @Inject constructor() : ViewModel() {

    val uiConfig = QuadetiaRetryUiConfig()
}
