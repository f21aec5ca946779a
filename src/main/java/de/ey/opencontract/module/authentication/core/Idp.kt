package de.ey.opencontract.module.authentication.core

/**
 * IDP
 */
object Idp : OCAuthType()
