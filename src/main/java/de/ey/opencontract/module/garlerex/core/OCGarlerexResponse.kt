/*
 * The mapper fills either error or userList and leaves the other null; the filled one can itself
 * be null.
 */
package de.ey.opencontract.module.garlerex.core

data class OCGarlerexResponse(
    val error: OCGarlerexError? = null,
    val userList: List<OCGarlerexUserResponse>? = null,
)
