/*
 * Holds a user's name, id and access token, each of them nullable.
 */
package de.ey.opencontract.base.plugin

data class User(val name: String?, val userId: String?, val accessToken: String?)
