/*
 * Sealed root of session load and store outcomes, such as OCSessionStorageFailure.
 */
package de.ey.opencontract.module.authentication.core

sealed class OCAuthSessionStorageStatus()
