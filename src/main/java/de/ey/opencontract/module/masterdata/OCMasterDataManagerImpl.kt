/*
 * Keeps master data in one in-memory map reached through the companion instance; every put
 * overwrites any earlier value stored under the same key.
 */
package de.ey.opencontract.module.masterdata

class OCMasterDataManagerImpl : OCMasterDataManager {

    companion object {
        val instance: OCMasterDataManagerImpl = OCMasterDataManagerImpl()
    }

    private val dataMap = mutableMapOf<String, Any>()

    fun <T> put(data: T, key: String) {
        dataMap[key] = data as Any
    }

    /**
     * The cast is unchecked, so a wrong type only shows up where the caller uses the result;
     * getString and getBoolean return null for a missing key or a value of another type.
     */
    override fun <T> get(key: String): T? {
        return dataMap[key] as T?
    }

    override fun putString(data: String, key: String) {
        this.put(data = data, key = key)
    }

    override fun getString(key: String): String? {
        return dataMap[key] as? String
    }

    override fun getBoolean(key: String): Boolean? {
        return dataMap[key] as? Boolean
    }

    override fun putBoolean(key: String, data: Boolean) {
        this.put(data = data, key = key)
    }

}
