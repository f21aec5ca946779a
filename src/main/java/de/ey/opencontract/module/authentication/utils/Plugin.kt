/*
 * Describes one plugin by identifier, login and consent flags, and optional parameters.
 */
package de.ey.opencontract.module.authentication.utils

data class Plugin(
    val identifier:String,
    val isLoginRequired:Boolean,
    val isConsentRequired:Boolean,
    val hasConsentGranted:Boolean,
    val parameters:Parameters?)
