/*
 * Error details carried in OCGarlerexResponse when a connector call fails.
 */
package de.ey.opencontract.module.garlerex.core

data class OCGarlerexError(
    val code: Int,
    val httpCode: Int,
    val message: String,
    val throwable: Throwable?,
)
