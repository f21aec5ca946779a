/*
 * Key-value store contract; putString takes the data first, while putBoolean takes the key first.
 */
package de.ey.opencontract.module.masterdata

interface OCMasterDataManager {
    fun <T> get(key: String): T?

    fun putString(data: String, key: String)
    fun getString(key: String): String?

    fun getBoolean(key: String): Boolean?
    fun putBoolean(key: String, data: Boolean)
}
