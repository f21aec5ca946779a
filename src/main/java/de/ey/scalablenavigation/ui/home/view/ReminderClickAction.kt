/*
 * Handles a tap on a home page reminder. It first sends a tracking event built from the reminder's
 * title and link. It then passes the reminder, with the navigation and consent callbacks, to
 * navigateByReminderType, which picks the route from the model.
 */
package de.ey.scalablenavigation.ui.home.view

import de.ey.scalablenavigation.ui.home.model.ReminderObjectDataModel

private class ReminderClickAction(
    private val trackAction: (String, String, String, String, String?, String) -> Unit,
    private val model: ReminderObjectDataModel,
    private val navigateToPlugin: (String) -> Unit,
    private val navigateToChallenges: (String) -> Unit,
    private val navigateBasedOnConsent: (String) -> Unit,
    private val setConsentDeepLink: (String) -> Unit,
    private val navigateToFeature: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The arguments are positional: a fixed event name, the reminder title, the fixed
        // "Reminder" label, the link, null, and a fixed detail tag.
        trackAction(
            "ScalableNavigation_HomePage_Reminder_Select_Action",
            model.title,
            "Reminder",
            model.link,
            null,
            "reminderDetail",
        )
        // Navigation starts only after trackAction returns. Any exception from tracking would skip
        // navigation entirely.
        navigateByReminderType(
            model = model,
            navigateToPlugin = navigateToPlugin,
            navigateToChallenges = navigateToChallenges,
            navigateBasedOnConsent = navigateBasedOnConsent,
            setConsentDeepLink = setConsentDeepLink,
            navigateToFeature = navigateToFeature,
        )
    }
}
