/*
 * Once login finishes, checks terms acceptance and user state in parallel, then sends one
 * navigation event: re-login, consent or onboarding. Both Ref flags are read only after awaitAll,
 * so the parallel writes are done.
 */
package de.ey.navidabase.splash.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun SplashViewModel.populateProfileData(proFlag: Ref.BooleanRef, userFlag: Ref.BooleanRef){
    coroutineScope {
        listOf(
            async {
                loadTermsAcceptance(proFlag)
            },
            async {

                userFlag.element = userCommonRepository.checkUserState()
            }
        ).awaitAll()

        baseRepository.setBiometricsEnabled(false)


        // Either flag false means re-login; returning from coroutineScope ends the function before
        // migration and consent.
        if (!proFlag.element || !userFlag.element) {
            navigateToReLogin()
            return@coroutineScope
        }
        splashRepository.migratePushNotifications();

        if(!splashRepository.isPluginConsentGiven()) {
            navigationChannel.send(NavigateToConsent)
            return@coroutineScope
        }


        val screen = baseRepository.onBoardingCheckAfterLogin()

         navigationChannel.send(
          NavigateToOnBoarding(
                screen
            )
        )
    }
}
