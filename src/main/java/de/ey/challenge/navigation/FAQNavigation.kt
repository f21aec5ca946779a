/*
 * Builds the FAQ route from the type's text and an optional is_komoot_faq query, then navigates
 * there.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController

import de.ey.challenge.faq.viewmodel.ChallengeFAQType

fun NavController.navigateToFAQ(type: ChallengeFAQType, isKomootFaq: Boolean?) {
    val komootFaqQuery = if (isKomootFaq == null) ""
    else "?is_komoot_faq=$isKomootFaq"
    val route = "challenge/faq$type" + komootFaqQuery
    navigate(route)
}
