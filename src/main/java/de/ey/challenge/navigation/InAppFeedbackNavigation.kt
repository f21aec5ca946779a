package de.ey.challenge.navigation

import androidx.navigation.NavController

/**
 * The value fills the iafurl query argument that InAppFeedbackScreenContent reads back, so
 * callers pass it encoded.
 */
fun NavController.navigateToInAppFeedback(url: String) =
    navigate("challenge/iaf?iafurl=$url")
