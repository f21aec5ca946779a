/*
 * Delegates base URL updating to the splash repository.
 */
package de.ey.navidabase.splash.viewmodel

internal suspend fun SplashViewModel.setBaseUrl() {
    splashRepository.updateBaseUrl()
}
