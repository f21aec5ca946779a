package de.quadetia.pro.consentmanagement.ui.consentsettings.viewmodel

import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentModel

/**
 * This data class defines the structure of the consent
 * list that is returned from the server
 *
 * @property consents The list of the consents which the user has assigned
 */
data class ConsentSettings(val consents: List<ConsentModel>)
