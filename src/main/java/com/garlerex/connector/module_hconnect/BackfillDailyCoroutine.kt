/*
 * A suspending step that starts a daily backfill for the data types held in a shared map
 * reference. It keeps only the map keys listed in dailyDataTypes and runs BackfillDailyLauncher in
 * the background. Its result goes to BackfillResultHandler together with the connector, the shared
 * error list and the optional callback.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.dailyDataTypes
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.rx.runInBackgroundWithCallback
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class BackfillDailyCoroutine(
  private val connector: GarlerexHealthConnectConnector,
  private val startDate: Date,
  private val endDate: Date,
  private val errors: MutableList<GarlerexError?>,
  private val callback: ((GarlerexResponse<*>) -> Unit)?,
  private val ref: Ref.ObjectRef<Map<*, *>?>
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Only the types that are synced with change tokens take part in the backfill
		val newDataTypes = ref.element
			?.filter { dailyDataTypes.contains(it.key) }
			?.keys
			?.map { it as GarlerexHealthConnectDataType }
		// If the reference still holds null, nothing is launched and this step never invokes the
		// callback.
		if (newDataTypes != null) {
			// A new flag is made on each invocation and passed only to the launcher, so it always
			// starts unset.
			val startedBackfill = Ref.BooleanRef()
			BackfillDailyLauncher(startedBackfill, errors, connector, startDate, endDate, newDataTypes) runInBackgroundWithCallback
				BackfillResultHandler(connector, errors, callback)
		}
	}
}
