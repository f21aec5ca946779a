/*
 * Runs syncDataTypeCoroutine for each data type in list order, passing its index, and returns one
 * Unit per type. Every call receives the same error flag, result map and lists, so results and
 * errors from all types build up in them.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.data.DailyValue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

internal class LaunchDataTypeSyncs(
  private val types: List<GarlerexHealthConnectDataType>,
  private val connector: GarlerexHealthConnectConnector,
  private val hasError: Ref.BooleanRef,
  private val resultMap: Map<GarlerexHealthConnectDataType, Boolean>,
  private val errors: MutableList<DailyValue>,
  private val dataTypes: MutableList<GarlerexError?>,
  private val results: MutableList<GarlerexHealthConnectDataType>
) : () -> List<Unit> {
  public override operator fun invoke(): List<Unit> {
    // One blocking sync per type, each knowing its position in the list
    return types.mapIndexed { index, type ->
      runBlocking { connector.syncDataTypeCoroutine(type, hasError, index, resultMap, errors, dataTypes, results, this) }
    }
  }
}
