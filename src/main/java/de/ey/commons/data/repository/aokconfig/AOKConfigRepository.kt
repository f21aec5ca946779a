/*
 * Contract exposing the selected AOK configuration and values derived from it.
 */
package de.ey.commons.data.repository.aokconfig

import de.ey.commons.data.model.AokConfiguration

interface AOKConfigRepository {

    fun getSessionTimeoutMinutes(): Int
    fun isConsentGiven(): Boolean
    fun getAOKConfig(): AokConfiguration?
}
