/*
 * Exposes the login prompt dialog's UI configuration, which is fetched from the common repository
 * on first access and then kept for the ViewModel's lifetime.
 */
package de.quadetia.pro.komootmotivation.ui.activity.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationCommonRepository
import javax.inject.Inject

@HiltViewModel
internal class GuestLoginPromptDialogViewModel @Inject constructor(
    private val repository: KomootMotivationCommonRepository,
) : ViewModel() {
    internal val uiConfig by lazy { repository.getLoginPromptUiConfig() }
}
