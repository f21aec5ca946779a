/*
 * Sealed outcome of biometric capability checks and prompts, also carried by storage failures.
 */
package de.ey.opencontract.module.authentication.core

sealed interface OCBiometricStatus
