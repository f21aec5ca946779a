/*
 * Maps an Action to its title directly followed by its deep link, with no separator.
 */
package de.quadetia.pro.consentmanagement.data.repository

import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.Action

internal object ConsentRepositoryImplGetConsentHashContentText1Item : (Action) -> String {
    override fun invoke(action: Action) = action.title + action.deepLink
}
