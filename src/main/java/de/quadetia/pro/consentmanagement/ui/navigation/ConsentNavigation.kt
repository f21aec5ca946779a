/*
 * Builds the consent-management screens as one nested navigation graph and provides two helpers
 * that turn models into route strings. The settings screen is the start destination. It fetches
 * its overview on entry and opens the listing screen with an encoded ConsentModel. The listing
 * screen reports a result to the entry below it under "consent_completed" before popping. The
 * history screen opens the detail screen with an encoded History. The detail screen saves
 * downloaded PDF bytes through the system document picker when its view model emits a success
 * event. Models and web URLs are URL-encoded so each travels as a single route path segment.
 */
package de.quadetia.pro.consentmanagement.ui.navigation

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument

import de.ey.commons.ui.webview.CommonWebview
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.navigation.isLoginRedirected
import de.ey.commons.utils.navigation.navigateToOnboardingScreen
import de.ey.commons.utils.observeAsEvents
import de.quadetia.pro.consentmanagement.ui.consenthistory.view.ConsentHistoryRoute
import de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.History
import de.quadetia.pro.consentmanagement.ui.consentlisting.view.ConsentListingRoute
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentModel
import de.quadetia.pro.consentmanagement.ui.consentsettings.view.ConsentSettingsRoute
import de.quadetia.pro.consentmanagement.ui.consentsettings.viewmodel.ConsentSettingsViewModel
import de.quadetia.pro.consentmanagement.ui.historydetail.view.ConsentHistoryDetailRoute
import de.quadetia.pro.consentmanagement.ui.historydetail.viewmodel.ConsentHistoryDetailEventState
import de.quadetia.pro.consentmanagement.ui.historydetail.viewmodel.ConsentHistoryDetailViewModel

import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

import kotlinx.serialization.json.Json

/**
 * Meant to be called inside a NavHost builder. Every screen here uses the same navController for
 * moves and pops.
 */
fun NavGraphBuilder.getConsentNavs(navController: NavHostController) {
    // Navigating to "consent_management_base" opens the graph at "consentmanagement", the settings
    // screen.
    navigation(
        startDestination = "consentmanagement",
        route = "consent_management_base"
    ) {
        // Both values are path segments. The second segment is filled by navigateToConsentListing
        // with URL-encoded ConsentModel JSON, and the first with the raw modelName.
        composable(
            route = "consentmanagement/listing/{plugin_id}/{consentModel}",
            arguments = listOf(
                navArgument("plugin_id") {
                    type = NavType.StringType
                },
                navArgument("consentModel") {
                    nullable = true
                    defaultValue = null
                    type = NavType.StringType
                }
            ),
        ) {

            // The result is written to the previous entry's savedStateHandle before popping, so
            // that entry can read it when it resumes. If there is no previous entry, the safe
            // calls skip the write and only the pop happens.
            ConsentListingRoute(
                onBackClick = {
                    // Set the result before popping back
                    navController.previousBackStackEntry?.savedStateHandle?.set("consent_completed", false)
                    navController.popBackStack()
                },
                onConsentUpdatedCompleted = {
                    // Set the result before popping back
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        "consent_completed", true
                    )
                    navController.popBackStack()
                },
                navigateToOnBoarding = { screenType ->
                    if (isLoginRedirected()) navController.popBackStack()
                    navController.navigateToOnboardingScreen(screenType)
                },
                navigateToWebView = { url ->
                    val encodedUrl = URLEncoder.encode(url, Charsets.UTF_8.name())
                    val route = "consentHistory/webview/{url}"
                        .replace("{url}", encodedUrl)
                    navController.navigate(route)
                }

            )
        }

        // plugin_id arrives as a query parameter, not a path segment. A tapped history item is
        // passed whole to navigateToConsentHistoryDetail.
        composable(
            "consentmanagement/history?plugin_id={plugin_id}",
            arguments = listOf(
                navArgument("plugin_id") {
                    type = NavType.StringType
                }
            )
        ) {
            ConsentHistoryRoute(onBackClick = {
                navController.popBackStack()
            }, onHistoryClicked = { it ->
                navController.navigateToConsentHistoryDetail(it)
            })
        }

        composable("consentmanagement") {
            val viewModel = hiltViewModel<ConsentSettingsViewModel>()
            // Keyed on Unit, so the fetch runs once each time this destination enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                viewModel.fetchConsentOverview()
            }
            // The arguments are positional: the view model, the back action, then the listing
            // navigation that receives the model name and model.
            ConsentSettingsRoute(
                viewModel,
                {
                    navController.popBackStack()
                },
                { modelName, consentModel ->
                    navController.navigateToConsentListing(modelName, consentModel)
                }
            )
        }

        composable(
            route = "consentmanagement/history/detail/{consentHistory}",
            arguments = listOf(
                navArgument("consentHistory") {
                    type = NavType.StringType
                }
            )
        ) {
            val viewModel = hiltViewModel<ConsentHistoryDetailViewModel>()
            // The picker callback below reads state.content when it runs, so the bytes written are
            // whatever the state holds at the moment the user picks a location.
            val state by viewModel.uiStateFlow.collectAsState()
            val context = LocalContext.current
            // Asks the user where to save a PDF. A null uri means the picker was cancelled and
            // nothing is written. The state.content bytes are read when the callback runs. A null
            // stream leaves the file unwritten without notice; an IOException shows a short message.
            val launcher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.CreateDocument("application/pdf")
            ) { uri ->
                uri?.let {
                    try {
                        context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                            outputStream.write(state.content)
                            outputStream.flush()
                        }
                    } catch (e: IOException) {
                        // Tell the user the document could not be written
                        Toast.makeText(context, "Could not save the PDF", Toast.LENGTH_LONG).show()
                    }
                }
            }

            // A download success opens the picker with it.fileName as the suggested name. The file
            // is written only if the user then chooses a location.
            observeAsEvents(viewModel.eventFlow) {
                when (it) {
                    is ConsentHistoryDetailEventState.ConsentPDFDownloadSuccessfully -> {
                        launcher.launch(it.fileName)
                    }
                }
            }
            ConsentHistoryDetailRoute(
                uiState = state,
                onBackClick = {
                    navController.popBackStack()
                },
                trackEvent = { type ->
                    val data = AnalyticsEventData(
                        "Consent_HistoryDetails",
                        "ConsentHistoryDetailsView_DownloadConsentHistory_Action",
                        "de.quadetia.pro.consentmanagement",
                        "ConsentHistoryDetailsView_DownloadConsentIcon",
                        displayType = "Icon"
                    )
                    viewModel.analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackEvent(data))
                },
                downloadConsent = {
                    viewModel.downloadConsent()
                }
            )
        }
        composable(
            route = "consentHistory/webview/{url}",
            arguments = listOf(
                navArgument("url") {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            backStackEntry.arguments?.getString("url")?.let { url ->
                CommonWebview(
                    url = url,
                    title = "",
                    onNavigateToBack = {
                        navController.popBackStack()
                    }
                )
            }
        }
    }
}

/**
 * Serializes the model with kotlinx.serialization and URL-encodes it as UTF-8. This keeps braces,
 * quotes and slashes in one segment, so {"a":1} becomes %7B%22a%22%3A1%7D. modelName is inserted
 * without encoding.
 */
fun NavController.navigateToConsentListing(modelName: String, consentModel: ConsentModel) {
    val jsonString = Json.encodeToString(ConsentModel.serializer(), consentModel)
    val encodedJson = URLEncoder.encode(jsonString, StandardCharsets.UTF_8.toString())
    navigate("consentmanagement/listing/$modelName/$encodedJson")
}

/**
 * Encodes the History the same way, as JSON then UTF-8 URL encoding, into the {consentHistory}
 * segment of the detail route.
 */
fun NavController.navigateToConsentHistoryDetail(consentHistory: History) {
    val jsonString = Json.encodeToString(History.serializer(), consentHistory)
    val encodedJson = URLEncoder.encode(jsonString, StandardCharsets.UTF_8.toString())
    navigate("consentmanagement/history/detail/$encodedJson")
}
