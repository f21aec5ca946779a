/*
 * Implements the member-less deep link contract, and Hilt constructs it with the auth manager
 * injected.
 */
package de.ey.opencontract.module.deeplink

import de.ey.opencontract.module.authentication.core.OCAuthManager
import javax.inject.Inject

class OCDeepLinkManagerImpl @Inject constructor(
    private val authManager: OCAuthManager,

    ): OCDeepLinkManager {

}
