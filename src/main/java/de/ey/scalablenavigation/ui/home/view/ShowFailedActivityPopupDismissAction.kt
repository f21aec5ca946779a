/*
 * A click action that runs in a fixed order: it reports the popup as no longer visible, calls
 * onDismiss, and only then asks for the failed activity information page. This matches the order
 * used for the popup's information link on the home screen.
 */
package de.ey.scalablenavigation.ui.home.view

import de.ey.commons.utils.ChallengeInfoType

@Suppress("Heading")
internal class ShowFailedActivityPopupDismissAction(
    val onDismiss: () -> Unit,
    val onVisibilityChanged: (Boolean) -> Unit,
    val onInfoSelected: (actionType: ChallengeInfoType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onVisibilityChanged(false)
        onDismiss()
        onInfoSelected(ChallengeInfoType.FailedActivityInformationPage)
    }
}
