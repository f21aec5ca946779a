/*
 * Builds the app's single navigation graph by letting each feature module register its
 * destinations on one NavHost driven by the caller's controller. The caller supplies the
 * NavHostController and may override the start route. The default start route is "base", and one
 * of the builder calls must register it. Every screen shares the fade-and-slide animations defined
 * once here. Onboarding screens sit in a nested graph reachable as "onboarding_base", while all
 * other features are added directly at the top level.
 */
package de.dorleto.plus.ga.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.navigation
import de.ey.aokselection.navigation.addAokSelectionGraph
import de.ey.challenge.navigation.getChallengeNavs
import de.ey.clarimedis.navigation.addClarimedisNavGraph
import de.ey.commons.ui.screens.error.addQuadetiaErrorScreen
import de.ey.commons.ui.screens.generalerror.navigation.addQuadetiaGeneralErrorScreen
import de.ey.commons.ui.screens.maintenancescreens.navigation.quadetiaMaintenanceScreen
import de.ey.commons.ui.screens.webviewscreen.navigation.quadetiaWebViewScreen
import de.ey.doctorsearch.navigation.getDoctorSearchNavs
import de.ey.engineroom.navigation.engineRoomScreens
import de.ey.healthcoursesyuble.ui.navigation.getHealthCoursesNav
import de.ey.login.navigation.getLoginScreenNavs
import de.ey.navidabase.navigation.getDemoScreenNavs
import de.ey.onboarding.activatepushnotifications.navigation.onBoardingNotificationScreen
import de.ey.onboarding.activatepushnotifications.navigation.termsPrivacyScreen
import de.ey.onboarding.biometricsreenabler.navigation.addBiometricReEnablerScreen
import de.ey.onboarding.blockseconduser.navigation.blockSecondUserScreen
import de.ey.onboarding.blockyounguser.navigation.addBlockYoungUserScreen
import de.ey.onboarding.initializebiometrics.navigation.biometricInitialisationScreen
import de.ey.onboarding.intropage.navigation.onBoardingIntroScreen
import de.ey.onboarding.nodeviceprotection.navigation.noDeviceProtectionScreen
import de.ey.onlineconsultation.navigation.getOnlineConsultationNavigation
import de.ey.scalablenavigation.navigation.addScalableNavGraph
import de.ey.symptomcheck.navigation.getSymptomCheckNavs
import de.ey.videoconsultation.navigation.getVideoConsultationNavs
import de.quadetia.pro.consentmanagement.ui.navigation.getConsentNavs
import de.quadetia.pro.eventcalendaraokplus.navigation.getEventCalendarAokPlusNav
import de.quadetia.pro.eventcalendarnw.navigation.addEventCalendarNWGraph
import de.quadetia.pro.eventcalenderbawu.navigation.getEventCalenderBawuNav
import de.quadetia.pro.healthcoursenw.navigation.getHealthCourseNwNav
import de.quadetia.pro.healthmagazin.navigation.addHealthMagazineNavs
import de.quadetia.pro.komootmotivation.navigation.getKomootMotivationNavs
import de.quadetia.pro.motivation.navigation.addMotivationNavGraph
import de.quadetia.pro.vorsorgekompass.navigation.getVorsorgekompassNavigation

/**
 * Host to handle navigation between different features of the app.
 * The main base.
 */
@Composable
fun QuadetiaNavHost(
    modifier: Modifier = Modifier,
    startDestination: String = "base",
    navController: NavHostController
) {
    // Forward navigation fades linearly over 300 ms while sliding towards the left with EaseIn,
    // and pops slide towards the right, so going back visually reverses going forward. Enter and
    // exit use the same 300 ms duration, so the incoming and outgoing screens finish together. A
    // transition changed on one side should be matched on the other to keep that symmetry.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    300,
                    easing = LinearEasing
                )
            ) + slideIntoContainer(
                animationSpec = tween(300, easing = EaseIn),
                towards = AnimatedContentTransitionScope.SlideDirection.Left
            )
        },
        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    300,
                    easing = LinearEasing
                )
            ) + slideOutOfContainer(
                animationSpec = tween(300, easing = EaseIn),
                towards = AnimatedContentTransitionScope.SlideDirection.Left
            )
        },
        popEnterTransition = {
            fadeIn(
                animationSpec = tween(
                    300,
                    easing = LinearEasing
                )
            ) + slideIntoContainer(
                animationSpec = tween(300, easing = EaseIn),
                towards = AnimatedContentTransitionScope.SlideDirection.Right
            )
        },
        popExitTransition = {
            fadeOut(
                animationSpec = tween(
                    300,
                    easing = LinearEasing
                )
            ) + slideOutOfContainer(
                animationSpec = tween(300, easing = EaseIn),
                towards = AnimatedContentTransitionScope.SlideDirection.Right
            )
        }

    ) {

        // Each call adds one feature's routes to this graph and receives the same controller. Any
        // feature can therefore navigate to a route registered by another, as long as that route
        // exists somewhere in this builder.
        getDemoScreenNavs(navController)

        addClarimedisNavGraph(navController)

        getSymptomCheckNavs(navController)

        getLoginScreenNavs(navController)

        getDoctorSearchNavs(navController)

        getVideoConsultationNavs(navController)

        addScalableNavGraph(navController)

        getChallengeNavs(navController)

        getConsentNavs(navController)

        getHealthCoursesNav(navController)

        addAokSelectionGraph(navController)

        getEventCalenderBawuNav(navController)

        addHealthMagazineNavs(navController)

        getEventCalendarAokPlusNav(navController)

        getEventCalenderBawuNav(navController)

        // Navigating to "onboarding_base" opens the nested graph at its "onboarding" destination.
        // One of the screen functions inside this block must register that route, because the
        // nested graph can only start at one of its own children.
        navigation(startDestination = "onboarding", route = "onboarding_base") {

            noDeviceProtectionScreen(navController)

            onBoardingNotificationScreen(navController)

            onBoardingIntroScreen(navController)

            addBlockYoungUserScreen(navController)

            blockSecondUserScreen(navController)

            onBoardingNotificationScreen(navController)

            biometricInitialisationScreen(navController)

            addBiometricReEnablerScreen(navController)

            termsPrivacyScreen(navController)
        }

        // From here on, features are registered at the top level again, outside the onboarding
        // graph, so they are not reached through "onboarding_base".
        getVorsorgekompassNavigation(navController)

        addMotivationNavGraph(navController)

        getKomootMotivationNavs(navController)

        // Unlike the other builders, this screen receives only a callback that pops the back
        // stack. Its exit therefore returns to the previous entry rather than to a fixed route.
        addQuadetiaErrorScreen { navController.popBackStack() }

        // These shared web view, online consultation, engine room and maintenance screens receive
        // the full controller, so they can navigate anywhere in the graph.
        quadetiaWebViewScreen(navController)
        getOnlineConsultationNavigation(navController)
        engineRoomScreens(navController)
        quadetiaMaintenanceScreen(navController)

        addEventCalendarNWGraph(navController)

        getHealthCourseNwNav(navController)

        // The general error screen is registered last, but it takes the controller like the others
        // and can be reached from any feature.
        addQuadetiaGeneralErrorScreen(navController)
    }
}
