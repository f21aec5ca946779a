/*
 * Status for devices without usable strong biometrics, and any non-success capability during
 * storage.
 */
package de.ey.opencontract.module.authentication.core

object OCBiometryNotEnrolled : OCBiometricStatus
