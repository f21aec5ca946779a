/*
 * Holds the text, optional illustration, privacy policy link, page categories and flags for the
 * push notification onboarding screen; every field has a default, so an empty state can be built
 * and then copied with changes.
 */
package de.ey.onboarding.activatepushnotifications.viewmodel

import androidx.annotation.DrawableRes
import de.ey.onboarding.PushNotificationPageCategory

/**
 * The illustration stays null until a drawable is set, and the three Boolean flags start false.
 */
data class OnboardingPushNotificationsUIState(
    val title: String = "",
    val description: String = "",
    val activateButtonText: String = "",
    val skipButtonText: String = "",
    val buttonLinkText: String = "",

    @DrawableRes val illustrationIcon: Int? = null,
    val privacyPolicyURl: String = "",
    val pushNotificationPageCategories: List<PushNotificationPageCategory> = emptyList(),
    val hideFullScreen: Boolean = false,
    val showProgress: Boolean = false,
    val navigatedToSettings: Boolean = false
) : SecurityAccessUIState
