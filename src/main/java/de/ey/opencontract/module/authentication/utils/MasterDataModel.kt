/*
 * Data holder whose only field is a nullable Plugins value.
 */
package de.ey.opencontract.module.authentication.utils

data class MasterDataModel(val plugins:Plugins?)
