/*
 * Snackbar confirmation action that only writes a debug log.
 */
package de.ey.videoconsultation.onboarding.ui

import timber.log.Timber

/**
 * A () -> Unit lambda that logs through Timber.
 */
val OnboardingSnackBarOkay =
    {
        Timber.d("**** Snackbar okay")
    }
