/*
 * Exposes one fixed screen configuration; the view model needs no injected dependencies.
 */
package de.ey.navidabase.cms.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CmsNotAvailableViewModel @Inject constructor() : ViewModel() {
    val uiConfig = CmsNotAvailableUiConfig()
}
