/*
 * Deep link manager contract; it declares no members, so any implementation satisfies it.
 */
package de.ey.opencontract.module.deeplink

interface OCDeepLinkManager {
}
