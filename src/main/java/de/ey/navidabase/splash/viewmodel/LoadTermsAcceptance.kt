package de.ey.navidabase.splash.viewmodel

import kotlin.jvm.internal.Ref

/**
 * Extension to load the user's acceptance status into the given flag
 */
internal suspend fun SplashViewModel.loadTermsAcceptance(flagRef: Ref.BooleanRef) {
    // Written through the reference so the caller reads the value afterwards.
    flagRef.element = userCommonRepository.hasAcceptedTerms()
}
