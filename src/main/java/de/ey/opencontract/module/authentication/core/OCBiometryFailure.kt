/*
 * Status for biometric errors, incapable hardware or failed vault access.
 */
package de.ey.opencontract.module.authentication.core

object OCBiometryFailure : OCBiometricStatus
