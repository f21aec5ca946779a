/*
 * Holds two process-wide in-memory caches that the upload service keys by value hashCode to skip
 * values already sent. Epoch entries expire 24 hours after writing, capped at 20000. Daily entries
 * expire after 48 hours, capped at 10000.
 */
package com.garlerex.connector.commons.networking

import com.garlerex.connector.sdk.model.data.DailyValue
import com.garlerex.connector.sdk.model.data.EpochValue
import io.github.reactivecircus.cache4k.Cache
import kotlin.time.Duration.Companion.hours

object GarlerexDataCache {
	
	val epochCache : Cache<Int, EpochValue>
	
	init {
		epochCache = Cache.Builder<Int, EpochValue>().expireAfterWrite(24.hours)
		                    .maximumCacheSize(20000)
		                    .build()
	}

val dailyCache : Cache<Int, DailyValue>
	
	init {
		dailyCache = Cache.Builder<Int, DailyValue>().expireAfterWrite(48.hours)
		                    .maximumCacheSize(10000)
		                    .build()
	}
	
}
