/*
 * Declares OGS as a single-instance OCAuthType subtype with no state.
 */
package de.ey.opencontract.module.authentication.core

object OGS : OCAuthType()
