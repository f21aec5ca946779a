/*
 * Storage status variant that carries the authenticated session, exposed read-only as session.
 */
package de.ey.opencontract.module.authentication.core

import de.ey.opencontract.module.authentication.model.OCAuthenticationSession

internal class OCSessionStorageSuccess(authSession: OCAuthenticationSession) :
    OCAuthSessionStorageStatus() {
    val session = authSession
}
