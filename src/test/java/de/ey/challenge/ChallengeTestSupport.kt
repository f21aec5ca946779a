package de.ey.challenge

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import java.io.File
import org.robolectric.Shadows.shadowOf

/** The managers the challenge view models take, built as the app builds them, on test files. */
internal class ChallengeTestManagers(app: Application, name: String) {
    val dataStore = PreferenceDataStoreFactory.create { File(app.filesDir, "$name.preferences_pb") }
    val networkManager = OCNetworkManager(
        DefaultOCHttpClientProvider(app),
        OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
    )
    val configurationManager = OCConfigurationManagerImpl(OCConfigurationVault(dataStore), networkManager)
    val analyticsManager = OCAnalyticsManager(OCAdobeAnalyticsService(), configurationManager)
}

/** Runs the main looper (where view models work) until [done] holds, for at most five seconds. */
internal fun idleMainUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
