package de.ey.navidabase.splash.viewmodel

import de.ey.opencontract.module.localization.OCLocalizationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Extension to fetch the language, then the AOK, localization and plugin configs in parallel
 */
internal suspend fun SplashViewModel.fetchConfigs(scope: CoroutineScope) {
    val language = baseRepository.getLanguageCode()
    baseRepository.setLanguageCode(language)

    val jobs = listOf(
        scope.async { fetchAokConfig() },
        scope.async { fetchLocalizationData(language) },
        scope.async { fetchPluginConfig(language) }
    )

    // Waits for all three fetches; if any throws, the exception propagates and nothing below runs.
    jobs.awaitAll()

    // Use German and reload the stored localization data, if any
    val localizationManager = OCLocalizationManager.instance
    localizationManager.languageCode = "de"
    localizationManager.rawData?.let { localizationManager.loadLocalization(localizatonData = it) }

    // Biometry is queued only when the config API succeeded; navigation checks run either way.
    if (!uiStateFlow.value.configApiFailed) {
        biometricPending = true
    }
    splashNavigationChecks()
}
