/*
 * App-side user record built by the mapper from connector user data; only authenticationToken and
 * connectedSources are non-null.
 */
package de.ey.opencontract.module.garlerex.core

data class OCGarlerexUserResponse(
    val authenticationToken: String,
    val birthDate: String?,
    val connectedSources: List<Int>,
    val gender: GenderResponse?,
    val height: Int?,
    val partnerUserID: String?,
    val postalCode: String?,
    val weight: Double?,
)
