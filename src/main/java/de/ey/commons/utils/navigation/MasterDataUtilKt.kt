/*
 * Reads two navigation values from the master-data manager instance, defaulting a missing string
 * to empty and a missing flag to false.
 */
package de.ey.commons.utils.navigation

import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl

fun getInternalNavTargetPath(): String {
    return OCMasterDataManagerImpl.instance.getString(
        key = "INTERNAL_NAV_TARGET_PATH"
    ) ?: ""
}

fun isLoginRedirected(): Boolean {
    return OCMasterDataManagerImpl.instance.getBoolean(
        key = "IS_LOGIN_REDIRECTED"
    ) ?: false
}
