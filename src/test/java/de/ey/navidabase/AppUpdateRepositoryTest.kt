/*
 * Checks how the update repository turns published version details into an update decision and a
 * dialog configuration. Each version test fakes the installed version through Robolectric's
 * package manager shadow and builds the repository over a fresh on-disk preference store. It then
 * publishes version details into the shared master data singleton and reads the status back, so
 * later calls in one test see what earlier calls stored. The UI test swaps a plugin configuration
 * entry in and restores it afterwards, because that configuration map is shared across the whole
 * test process.
 */
package de.ey.navidabase

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import de.ey.navidabase.repository.AppUpdateRepositoryImpl
import de.ey.navidabase.splash.model.AppUpdateUIConfig
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateRepositoryTest {

    /**
     * Writes a version-details entry with major 2 and patch 0 under "APP_VERSION_DETAILS" into the
     * singleton master data. Only the offered minor and the minimum minor vary, so against an
     * installed 2.1.0 the caller picks whether the installed version is below, at or above the
     * minimum.
     */
    private fun publish(minor: Int, minimumMinor: Int) = OCMasterDataManagerImpl.instance.putString(
        """{"android":{"appMajorVersion":2,"appMinorVersion":$minor,"appPatchVersion":0,"mandatory":false,
           "mandatoryMajorVersion":2,"mandatoryMinorVersion":$minimumMinor,"mandatoryPatchVersion":0}}""",
        "APP_VERSION_DETAILS"
    )

    @Test
    fun belowTheMinimumTheUpdateIsMandatoryAtItTheOptionalOneIsOfferedOnce() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Sets the installed version name that the repository compares against; the third test
        // does not override it.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "2.1.0"
        // The file is deleted right after creation so the factory gets a path it can create
        // itself, and a new file per test keeps one test's stored answers out of another.
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("update", ".preferences_pb").also { it.delete() }
        }
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        val repository = AppUpdateRepositoryImpl(context, OCConfigurationManagerImpl(OCConfigurationVault(store), manager))

        // Installed 2.1.0 against minimum 2.2.0 and offered 2.3.0: below the minimum, so the
        // update is expected to be both offered and mandatory.
        publish(minor = 3, minimumMinor = 2)
        val mandatory = repository.getAppUpdateStatus()
        assertEquals(true to true, mandatory.shouldUpdate to mandatory.isMandatory)

        // The minimum 2.1.0 now equals the installed version, so only an optional update to 2.3.0
        // remains. The repeated call right after is expected to report no update, so the
        // repository keeps, in its store, that the optional offer was already made.
        publish(minor = 3, minimumMinor = 1)
        val optional = repository.getAppUpdateStatus()
        assertEquals(true to false, optional.shouldUpdate to optional.isMandatory)
        assertEquals(false, repository.getAppUpdateStatus().shouldUpdate)

        // The offered version now equals the installed 2.1.0, so there is nothing to update to.
        publish(minor = 1, minimumMinor = 1)
        assertEquals(false, repository.getAppUpdateStatus().shouldUpdate)
    }

    @Test
    fun aboveTheMinimumTheOptionalUpdateIsAlsoOfferedOnlyOnce() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "2.1.0"
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("update", ".preferences_pb").also { it.delete() }
        }
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        val repository = AppUpdateRepositoryImpl(context, OCConfigurationManagerImpl(OCConfigurationVault(store), manager))

        // Minimum 2.0.0 lies below the installed 2.1.0, so 2.3.0 is offered as optional only. As
        // in the first test, a second call over the same store is expected to stay silent.
        publish(minor = 3, minimumMinor = 0)
        val optional = repository.getAppUpdateStatus()
        assertEquals(true to false, optional.shouldUpdate to optional.isMandatory)
        assertEquals(false, repository.getAppUpdateStatus().shouldUpdate)
    }

    @Test
    fun theInstalledReleaseIsNotAskedToUpdateToItself() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("update", ".preferences_pb").also { it.delete() }
        }
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        val repository = AppUpdateRepositoryImpl(context, OCConfigurationManagerImpl(OCConfigurationVault(store), manager))

        // No minimum fields are given and the entry is flagged mandatory, yet the test expects no
        // update.
        OCMasterDataManagerImpl.instance.putString(
            """{"android":{"appMajorVersion":12,"appMinorVersion":14,"appPatchVersion":0,"mandatory":true}}""",
            "APP_VERSION_DETAILS"
        )
        assertEquals(false, repository.getAppUpdateStatus().shouldUpdate)
    }

    @Test
    fun aMandatoryUpdateOffersCloseWithItsMessageAndAnOptionalOneSkipWithItsOwn() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // configs is the shared plugin configuration map; the previous "de.quadetia.pro" entry is
        // saved so the finally block can put it back, or remove the key if there was none.
        val configs = PluginConfigManager.instance.configs
        val saved = configs["de.quadetia.pro"]
        configs["de.quadetia.pro"] = """{"appUpdateView":{"title":"Neu","mandatoryMessage":"muss","nonMandatoryMessage":"kann",
            "appStoreButtonLabel":"Laden","continueWithoutUpdateButtonLabel":"Später","closeButtonLabel":"Schließen","androidStoreLink":"market://x"}}"""
        try {
            val manager = OCNetworkManager(
                DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
            )
            val store = PreferenceDataStoreFactory.create {
                File.createTempFile("update", ".preferences_pb").also { it.delete() }
            }
            val repository = AppUpdateRepositoryImpl(context, OCConfigurationManagerImpl(OCConfigurationVault(store), manager))

            // For a mandatory update the expected config takes the mandatory message and the close
            // label as its second button. For an optional one it takes the non-mandatory message
            // and the continue-without-update label; title, store label and store link are the
            // same in both.
            assertEquals(AppUpdateUIConfig("Neu", "muss", true, "Laden", "Schließen", "market://x"), repository.getAppUpdateUIConfig(true))
            assertEquals(AppUpdateUIConfig("Neu", "kann", false, "Laden", "Später", "market://x"), repository.getAppUpdateUIConfig(false))
        } finally {
            if (saved == null) configs.remove("de.quadetia.pro") else configs["de.quadetia.pro"] = saved
        }
    }
}
