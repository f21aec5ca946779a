/*
 * Hilt-injected ViewModel that exposes the login prompt configuration from the common repository.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.quadetia.pro.motivation.data.repository.MotivationCommonRepository
import javax.inject.Inject

@HiltViewModel
class GuestLoginPromptDialogViewModel @Inject constructor(
    private val commonRepository: MotivationCommonRepository
) : ViewModel() {
    /**
     * Fetched on first access, then cached for this ViewModel's lifetime.
     */
    val _uiConfig by lazy { commonRepository.getLoginPromptConfig() }
}
