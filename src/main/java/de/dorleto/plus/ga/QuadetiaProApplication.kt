/*
 * Abstract application base that wires shared services at process start and tracks foreground and
 * background transitions. onCreate marks the app as freshly opened and registers itself as a
 * process lifecycle observer. It then configures the injected network manager with a device-id
 * header interceptor, the authenticator and the base URL, and stores the app version and analytics
 * id in the master-data store. It starts Sentry only when a feature flag allows it, and hands the
 * plugin list to the base plugin. The lifecycle callbacks share the same stores: onStart turns the
 * opened flag into a resumed flag, and onPause records the background time and the location
 * permission state. It also supplies Coil's image loader with memory and disk caches.
 */
package de.dorleto.plus.ga

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.SystemClock
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.util.DebugLogger
import de.ey.aokselection.AokSelectionPlugin
import de.ey.challenge.ChallengePlugin
import de.ey.clarimedis.ClarimedisPlugin
import de.ey.commons.data.HeaderInterceptor
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.doctorsearch.DoctorSearchPlugin
import de.ey.healthcoursesyuble.HealthCoursesPlugin
import de.ey.login.LoginPlugin
import de.ey.login.data.utils.Authenticator
import de.ey.navidabase.QuadetiaBasePlugin
import de.ey.onboarding.OnboardingPlugin
import de.ey.onlineconsultation.OnlineConsultationPlugin
import de.ey.opencontract.base.plugin.OCPlugin
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.scalablenavigation.ScalableNavigationPlugin
import de.ey.symptomcheck.SymptomCheckPlugin
import de.ey.videoconsultation.VideoConsultationPlugin
import de.quadetia.pro.consentmanagement.ConsentPlugin
import de.quadetia.pro.eventcalendaraokplus.EventCalendarAOKPlusPlugin
import de.quadetia.pro.eventcalendarnw.EventCalendarNWPlugin
import de.quadetia.pro.eventcalenderbawu.EventCalenderPlugin
import de.quadetia.pro.healthcoursenw.HealthCourseNwPlugin
import de.quadetia.pro.healthmagazin.HealthMagazinePlugin
import de.quadetia.pro.komootmotivation.KomootMotivationPlugin
import de.quadetia.pro.motivation.MotivationPlugin
import de.quadetia.pro.vorsorgekompass.VorsorgekompassPlugin
import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking

@Suppress("UNUSED")
abstract class QuadetiaProApplication : Application(), DefaultLifecycleObserver, ImageLoaderFactory {

    /**
     * Supplied by subclasses and stored under "APP_VERSION_NAME" during onCreate.
     */
    abstract val appVersion: String
    abstract val analyticsAppId: String
    /**
     * Read in onCreate and passed to the network manager, so a subclass getter must work once the
     * application context exists.
     */
    abstract val baseUrl: String

    /**
     * Shared key-value store; the "isAppOpened" flag written in onCreate is read back in onStart.
     */
    val masterDataManager = OCMasterDataManagerImpl.instance

    /**
     * Main-thread scope for the process; it is cancelled in onDestroy, which stops any coroutine
     * launched in it.
     */
    val coroutineScope = MainScope()

    /**
     * These lateinit fields must be filled by Hilt injection before onCreate's body reads
     * ocNetworkManager and authenticator; configurationManager is used only from onPause.
     */
    @Inject
    lateinit var ocNetworkManager: OCNetworkManager

    @Inject
    lateinit var authenticator: Authenticator

    @Inject
    lateinit var configurationManager: OCConfigurationManager

    override fun onCreate() {
        super<Application>.onCreate()
        // Set before the observer is registered, so the first onStart sees true and reports a
        // fresh open rather than a resume.
        masterDataManager.put(true, "isAppOpened")
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // ANDROID_ID is passed, together with the application context, to the header interceptor
        // installed on the network manager.
        val deviceId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        ocNetworkManager.addInterceptor(
            HeaderInterceptor(
                applicationContext,
                deviceId
            )
        )
        ocNetworkManager.setAuthenticator(authenticator)
        ocNetworkManager.setBaseURL(baseUrl)

        masterDataManager.putString(appVersion, "APP_VERSION_NAME")

        // defaultRepository is nullable; with the safe call and == true, a missing repository and
        // a disabled flag both leave Sentry uninitialised.
        val featureFlagRepository = FeatureFlagRepository.defaultRepository
        if (featureFlagRepository?.isEnabled(FeatureFlag.SentryEnabled) == true) {
            SentryAndroid.init(this, AndroidLogger()) { options ->
                options.setLogger(AndroidLogger())
                // Sentry's own debug output follows the build type.
                options.isDebug = BuildConfig.DEBUG
            }
            Sentry.getCurrentHub().startSession()
        }

        // Each plugin instance is collected here and given to the base plugin in a single
        // setOCPlugins call; a plugin left out of this list is not passed on.
        val plugins: List<OCPlugin> = listOf(
            ClarimedisPlugin.instance,
            SymptomCheckPlugin.instance,
            LoginPlugin.INSTANCE,
            VideoConsultationPlugin.instance,
            ChallengePlugin.instance,
            ScalableNavigationPlugin.instance,
            ConsentPlugin.instance,
            AokSelectionPlugin.instance,
            DoctorSearchPlugin.instance,
            HealthCoursesPlugin.instance,
            HealthMagazinePlugin.instance,
            EventCalenderPlugin.instance,
            OnboardingPlugin.instance,
            VorsorgekompassPlugin.instance,
            EventCalendarAOKPlusPlugin.instance,
            MotivationPlugin.instance,
            KomootMotivationPlugin.instance,
            OnlineConsultationPlugin.instance,
            EventCalendarNWPlugin.instance,
            HealthCourseNwPlugin.instance,
        )
        QuadetiaBasePlugin.instance.setOCPlugins(plugins)
        masterDataManager.put(analyticsAppId, "ADOBE_ANALYTICS_APP_ID")
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        // Cancels the shared scope so that its pending coroutines end with the process lifecycle.
        coroutineScope.cancel()
    }

    final override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        // When the lifecycle changes to onPause, save the time in the configuration store as background time
        runBlocking {
            // elapsedRealtime counts milliseconds since boot, including sleep, and ignores
            // wall-clock changes, so a later reading minus this one gives time spent in
            // background; runBlocking makes onPause wait until the save completes.
            configurationManager.saveConfigToStore(
                SystemClock.elapsedRealtime(),
                "app_backgroundTime"
            )
        }

        // Save whether the location permission is granted in the configuration store
        val isLocationPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        runBlocking {
            configurationManager.saveConfigToStore(
                isLocationPermissionGranted,
                "locationPermissionGranted"
            )
        }

    }

    final override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        // Trace: onCreate stores true, so the first onStart writes opened=false and resumed=false;
        // every later onStart finds false and writes resumed=true. A null or non-Boolean value
        // also takes the else branch.
        if (masterDataManager.get<Any>("isAppOpened") == true) {
            masterDataManager.putBoolean("isAppOpened", false)
            masterDataManager.putBoolean("isAppResumed", false)
        } else {
            masterDataManager.putBoolean("isAppResumed", true)
            masterDataManager.putBoolean("isAppOpened", false)
        }
    }

    // Coil Image caching for Caching and corresponding Library Dependencies
    final override fun newImageLoader(): ImageLoader {
        // Coil calls this through ImageLoaderFactory to obtain the app-wide loader.
        return ImageLoader.Builder(this).apply {
            // Memory cache size
            memoryCache {
                // Lets the memory cache use up to 20% of the app's available memory.
                MemoryCache.Builder(this@QuadetiaProApplication)
                .maxSizePercent(0.2)
                .build()
            }
            // Disk Cache
            diskCache {
                // Caps the disk cache at 5L*1024*1024 = 5,242,880 bytes in
                // cacheDir/image_cache_coil.
                DiskCache.Builder()
                .directory(cacheDir.resolve("image_cache_coil"))
                .maxSizeBytes(5L * 1024 * 1024)
                .build()
            }

            logger(DebugLogger())
            // Images are cached and served from the cache whatever the server's HTTP cache headers
            // say.
            respectCacheHeaders(false)
        }.build()
    }

}
