/*
 * Hosts the app's Compose navigation graph and turns the navigation events of MainViewModel into
 * calls on one NavHostController. onCreate may drop the saved state after an orientation
 * recreation, sets up the Health Connect repository, and then builds the Compose tree. That tree
 * holds the controller, deep-link handling for the launch intent, a status bar refresh keyed on
 * configuration changes, and an observer with a branch for each event type. onNewIntent sends
 * later deep links to the same view model method. onResume checks location permission degradation
 * and then asks the view model to check authentication for the current route.
 */
package de.dorleto.plus.ga

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import dagger.hilt.android.AndroidEntryPoint
import de.dorleto.plus.ga.navigation.QuadetiaNavHost
import de.ey.commons.data.repository.HealthConnectRepository
import de.ey.commons.healthconnect.wrapper.HealthConnectManagerWrapper
import de.ey.commons.ui.screens.maintenancescreens.navigation.navigateToMaintenanceScreen
import de.ey.commons.utils.UpdateStatusBarColor
import de.ey.commons.utils.navigation.DeeplinkUri
import de.ey.commons.utils.navigation.navigateTo
import de.ey.commons.utils.navigation.navigateToConsentListing
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.commons.utils.navigation.navigateToOnBoardingIntroScreen
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.setDeeplinkError
import de.ey.login.navigation.navigateToLoginScreen
import de.ey.login.navigation.navigateToScalableNavigation
import de.ey.login.viewmodel.LoginType
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.deeplink.OCDeepLinkManager
import io.sentry.compose.withSentryObservableEffect
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Flipped on every configuration change and used as the key around UpdateStatusBarColor. When
     * that part is composed again with a different key value, Compose drops the old call and runs
     * it afresh.
     */
    private var configChangeToggle: Boolean = false
    /**
     * Assigned inside the setContent composition, not in onCreate itself, so onResume checks
     * isInitialized before reading it.
     */
    private lateinit var navController: NavHostController

    @Inject
    lateinit var deepLinkManager: OCDeepLinkManager

    @Inject
    lateinit var healthConnectManagerWrapper: HealthConnectManagerWrapper

    @Inject
    lateinit var healthConnectRepository: HealthConnectRepository

    private val appRecreationHandler = AppRecreationHandler(this)

    private val viewModel: MainViewModel by viewModels()

    /**
     * The activity handles these configuration changes itself instead of being recreated, so this
     * override is the only place the toggle changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configChangeToggle = !configChangeToggle
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // When this resource flag is false, savedInstanceState passes through unchanged whatever
        // the recreation flag says.
        val shouldRecreate: Boolean = resources.getBoolean(R.bool.allow_portrait_req)
        // Discard the saved state once after a recreation caused by an orientation change
        val customSaveInstanceState =
            if (shouldRecreate && AppRecreationHandler.Data.isReCreatedForOrientation) {
                // Resetting the flag limits the discard to one recreation. If the flag is true,
                // onCreate gets null and the flag becomes false, so the next recreation keeps its
                // saved state.
                AppRecreationHandler.Data.isReCreatedForOrientation = false
                null
            } else savedInstanceState

        // With null, the fragment and saved view state are not restored, so the navigation graph
        // starts from its start destination.
        super.onCreate(customSaveInstanceState)

        // The connector is created before initialize is called, both with this activity as context
        // and both before setContent, so composed screens find the repository set up.
        healthConnectRepository.createConnector(this)
        healthConnectRepository.initialize(this)

        setContent {
            // Wraps the controller with Sentry's navigation observer so that destination changes
            // are recorded.
            navController = rememberNavController().withSentryObservableEffect()
            // Runs on first composition and again only if the key changes. onNewIntent does not
            // call setIntent, so later links reach the view model through onNewIntent instead.
            LaunchedEffect(intent.data) {
                intent.data?.let {
                    // The URI string is parsed as it came, so encoded separators stay inside
                    // their values.
                    val deepLinkUri = DeeplinkUri.parse(it.toString())
                    viewModel.handleDeeplinkNavigation(deepLinkUri)
                }
            }
            key(configChangeToggle) {
                UpdateStatusBarColor()
            }

            // Every event from the view model is handled here once, and each branch turns it into
            // a navigation call on the shared controller.
            viewModel.navigationEvents.observeAsEvents { event ->
                when (event) {
                    NavigateToLoginWebView -> navController.navigateToLoginWebScreen()
                    NavigateToLogin -> {
                        // With no back stack entry yet, the event is dropped. Any route containing
                        // "login" anywhere is skipped, so a second login screen is never stacked
                        // on one already shown.
                        val currentRoute = navController.currentBackStackEntry?.destination?.route ?: return@observeAsEvents
                        if (!currentRoute.contains("login")) {
                            navController.navigateToLoginScreen(
                                loginType = LoginType.ReLogin,
                                builder = navOptions {
                                    // Popping up to the graph id inclusively clears the whole back
                                    // stack, so Back from the login screen cannot return to
                                    // screens of the old session. launchSingleTop avoids a
                                    // duplicate on top.
                                    popUpTo(navController.graph.id) {
                                        inclusive = true
                                    }
                                    launchSingleTop = true
                                },
                            )
                        }
                    }

                    // Same guard and stack clearing as the branch above, but the login screen
                    // opens as a security re-login.
                    NavigateToSecurityLogin -> {
                        val currentRoute = navController.currentBackStackEntry?.destination?.route ?: return@observeAsEvents
                        if (!currentRoute.contains("login")) {
                            navController.navigateToLoginScreen(
                                loginType = LoginType.SecurityReLogin,
                                builder = navOptions {
                                    popUpTo(navController.graph.id) {
                                        inclusive = true
                                    }
                                    launchSingleTop = true
                                },
                            )
                        }
                    }

                    is NavigateToException -> {
                        val currentRoute = navController.currentBackStackEntry?.destination?.route
                        if (currentRoute != "error") {
                            // The destination is built as "error/" plus the error type, so an
                            // error type E gives "error/E". launchSingleTop keeps a second copy
                            // off the top.
                            navController.navigateTo(
                                data = "error/" + event.errorType,
                                navOptions = navOptions {
                                    launchSingleTop = true
                                },
                            )
                        }
                    }
                    is NavigateToDeepLink -> {
                        // navigateTo returns false when the link matches no destination. In that
                        // case a "PathNotFound" deep link error is stored and the user lands on
                        // the scalable navigation instead.
                        if (!navController.navigateTo(event.link, null)) {
                            viewModel.ocMasterDataManagerImpl.setDeeplinkError(
                                "PathNotFound",
                            )
                            navController.navigateToScalableNavigation()
                        }
                    }
                    NavigateToDeviceProtection -> {
                        // Clears the whole back stack like the login branches, so the device
                        // protection screen becomes the only entry.
                        navController.navigate(
                            route = "onboarding/noDeviceProtection",
                            navOptions = navOptions {
                                popUpTo(navController.graph.id) {
                                    inclusive = true
                                }
                                launchSingleTop = true
                            },
                        )
                    }
                    NavigateToSplashForBiometry -> {
                        // Differs from the NavigateToSplash route only in its last path segment
                        // ("true" here, "false" there). The back stack is left as it is.
                        navController.navigate("base/splashscreen//true")
                    }
                    NavigateToBiometricReEnabler -> {
                        navController.navigateToRoute(
                            "onboarding/biometricReEnabler",
                            null,
                        )
                    }
                    is NavigateToScalableNavigation -> {
                        navController.navigateToScalableNavigation()
                    }
                    NavigateToAokSelection -> {
                        navController.navigateToRoute(
                            data = "aokselection_base",
                            navOptions = navOptions {
                                // Same full stack clearing as the login branches before showing
                                // the selection screen.
                                popUpTo(navController.graph.id) { inclusive = true }
                                launchSingleTop = true
                            },
                        )
                    }
                    NavigateToSplash -> {
                        navController.navigate("base/splashscreen//false")
                    }
                    NavigateToOnBoardingIntro -> {
                        navController.navigateToOnBoardingIntroScreen()
                    }
                    is NavigateToConsentListing -> {
                        // A top-level helper that takes the controller and the plugin id from the
                        // event.
                        navigateToConsentListing(navController, event.pluginId)
                    }

                    is NavigateToMaintenanceScreen -> navController.navigateToMaintenanceScreen(
                        "BackendMaintenance",
                        event.uiConfig,
                    )
                }
            }

            OCTheme {
                Box(
                    modifier = Modifier.semantics {
                        // Exposes test tags as resource ids for the whole subtree, so UI
                        // automation tools can find composables by those tags.
                        testTagsAsResourceId = true
                    },
                ) {
                    QuadetiaNavHost(navController = navController)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Deep links that arrive while the activity already exists are parsed the same way as the
        // launch link and go to the same view model method.
        intent?.data?.let {
            val deepLinkUri = DeeplinkUri.parse(it.toString())
            viewModel.handleDeeplinkNavigation(deepLinkUri)
        }
    }

    override fun onResume() {
        super.onResume()
        // True only when fine location is currently granted. Coarse-only access counts as not
        // granted.
        val permissionStatus = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) ==
            PackageManager.PERMISSION_GRANTED
        checkLocationPermissionDegradationScenario(permissionStatus)

        // Null when composition has not assigned the controller yet. The authentication check then
        // receives no route.
        val route = if (::navController.isInitialized) {
            navController.currentBackStackEntry?.destination?.route
        } else {
            null
        }

        viewModel.checkForAuthentication(route)
    }

    // Restarts the activity when the location permission was revoked while it was in use
    private fun checkLocationPermissionDegradationScenario(permissionStatus: Boolean) {
        // Blocks the main thread until the suspending check returns, so the restart decision is
        // made before onResume continues to the authentication check.
        runBlocking {
            val isDegraded = viewModel.checkForLocationPermissionDegradation(permissionStatus)
            // Restarts only when the view model reports degradation and the permission is not
            // granted now. finish followed by startActivity replaces this instance with a fresh
            // one.
            if (isDegraded && !permissionStatus) {
                this@MainActivity.finish()
                this@MainActivity.startActivity(Intent(this@MainActivity, MainActivity::class.java))
            }
        }
    }
}
