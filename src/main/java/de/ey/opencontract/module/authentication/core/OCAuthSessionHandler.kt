/*
 * Supplies the current authentication session as an OCResult through a suspend call, which
 * OCAuthMangerImpl.restoreSession uses directly.
 */
package de.ey.opencontract.module.authentication.core

import de.ey.opencontract.module.authentication.model.OCAuthenticationSession
import de.ey.opencontract.module.network.core.OCResult

interface OCAuthSessionHandler {

    suspend fun fetchAuthSession(): OCResult<OCAuthenticationSession>

}
