/*
 * Failed session load or store outcome, carrying the biometric status that explains it.
 */
package de.ey.opencontract.module.authentication.core

class OCSessionStorageFailure(
    val biometricStatus: OCBiometricStatus
) : OCAuthSessionStorageStatus()
