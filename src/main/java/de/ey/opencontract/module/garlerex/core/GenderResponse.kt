package de.ey.opencontract.module.garlerex.core

/**
 * A user's gender in the app's user response, matched by name to the SDK's Gender; the code names
 * no value.
 */
enum class GenderResponse
