/*
 * Marker interface with no members, implemented by OCConsentManagerImpl.
 */
package de.ey.opencontract.module.consent

interface OCConsentManager {
}
