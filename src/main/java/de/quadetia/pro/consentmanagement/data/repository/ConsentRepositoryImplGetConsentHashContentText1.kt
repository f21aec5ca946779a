/*
 * Builds one text from a Compliance by joining its ID, title, description and each action's title
 * and deep link, with no separators between any parts.
 */
package de.quadetia.pro.consentmanagement.data.repository

import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.Compliance

internal object ConsentRepositoryImplGetConsentHashContentText1 : (Compliance) -> String {
    override fun invoke(compliance: Compliance): String {
        val actionsText = compliance.actions
            .joinToString(separator = "", transform = ConsentRepositoryImplGetConsentHashContentText1Item)
        return StringBuilder().append(compliance.complianceID).append(compliance.title)
            .append(compliance.description).append(actionsText).toString()
    }
}
