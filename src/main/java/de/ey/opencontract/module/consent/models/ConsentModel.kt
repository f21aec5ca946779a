/*
 * Serializable holder of per-plugin consent records, with an empty list by default.
 */
package de.ey.opencontract.module.consent.models

import kotlinx.serialization.Serializable

@Serializable
data class ConsentModel(val userPluginConsent: List<PluginConsentDetails> = arrayListOf())
