package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.SYNC_TOKEN_TYPES
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.rx.runInBackground
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class BackfillDailyCoroutine(
  private val connector: GarlerexHealthConnectConnector,
  private val startDate: Date,
  private val endDate: Date,
  private val dataTypes: List<GarlerexHealthConnectDataType>,
  private val callback: (GarlerexResponse<Boolean>) -> Unit,
  private val ref: Ref.ObjectRef<Map<GarlerexHealthConnectDataType, Any?>?>
) : suspend (CoroutineScope) -> Unit {
	/**
	 * Only map keys listed in SYNC_TOKEN_TYPES take part in the backfill.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		// Only the types that are synced with change tokens take part in the backfill
		val newDataTypes = ref.element
			?.filter { SYNC_TOKEN_TYPES.contains(it.key) }
			?.keys
			?.toList()
		// With a null map nothing is launched and the callback is not called; an empty map still
		// launches the task with no types.
		if (newDataTypes != null) {
			val startedBackfill = Ref.BooleanRef()
			runInBackground(
				BackfillDailyTask(startedBackfill, newDataTypes, connector, startDate, endDate, dataTypes),
				BackfillDailyCompletion(connector, dataTypes, callback)
			)
		}
	}
}
