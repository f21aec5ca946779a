/*
 * Status for a capable device or a completed biometric authentication.
 */
package de.ey.opencontract.module.authentication.core

object OCBiometrySuccess : OCBiometricStatus
