package de.ey.engineroom.sentry.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import timber.log.Timber
import javax.inject.Inject

/**
 * With this Viewmodel you will able to try out what happens if the app crashes.
 */
@HiltViewModel
class SentryViewModel @Inject constructor(
) : ViewModel() {

    /**
     * This funciton will raise an exception.
     */
    fun onAppCrashClicked() {
        // Logged first because the throw below ends the method.
        Timber.e("Will crash on purpose!")
        throw RuntimeException("Hello to the Sentry")
    }
}
