package de.ey.challenge.navigation

import androidx.compose.runtime.Composable

import de.ey.challenge.infoscreen.view.OverviewInfoScreenRoute
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType

/**
 * The overview info page on "challenge/info/{info_type}". Its view model reads the type from the
 * route's "info_type" argument itself, so [infoType] only names the page the route carries.
 */
@Composable
fun OverviewInfoTypeScreen(infoType: OverviewInfoType?, onBackPress: () -> Unit) {
    OverviewInfoScreenRoute(onBackPressed = onBackPress)
}
