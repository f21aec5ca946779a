/*
 * Supplies the policy screen with its policy type, taken from saved navigation state, and with the
 * policy config, read from the navigation repository.
 */
package de.ey.scalablenavigation.ui.setting.screens.webviewprivacyterms.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class PrivacyTermsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    scalableNavRepository: ScalableNavigationRepository,
    val userCommonRepository: UserCommonRepository
) : ViewModel() {

    /**
     * If the "policy_type" argument is missing, the default is the lowercased "privacypolicy",
     * which the route's case-insensitive check treats as the privacy policy.
     */
    val policyType = savedStateHandle.get<String>("policy_type")
        ?: "PrivacyPolicy".lowercase(Locale.ROOT)

    /**
     * The repository is queried only on the first read of value, and that result is then kept for
     * this view model.
     */
    val policyConfig = lazy {
        scalableNavRepository.getPrivacyTermsConfig()
    }
}
