/*
 * Status for a prompt dismissed by the user, the negative button or the system.
 */
package de.ey.opencontract.module.authentication.core

object OCBiometryCancelled : OCBiometricStatus
