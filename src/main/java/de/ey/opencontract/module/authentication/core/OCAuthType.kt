/*
 * Declares an empty sealed root for authentication type variants.
 */
package de.ey.opencontract.module.authentication.core

sealed class OCAuthType()
