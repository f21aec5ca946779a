package com.garlerex.connector.module_hconnect

import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

internal class LaunchDataTypeSyncs(
  private val types: List<GarlerexHealthConnectDataType>,
  private val connector: GarlerexHealthConnectConnector,
  private val hasError: Ref.BooleanRef,
  private val resultMap: LinkedHashMap<Any?, Any?>,
  private val errors: ArrayList<Any?>,
  private val dataTypes: List<Any?>,
  private val results: ArrayList<Any?>
) : () -> List<Unit> {
  /**
   * runBlocking holds the calling thread until each sync ends, so types run one after another in
   * list order and share hasError, resultMap, errors and results.
   */
  public override operator fun invoke(): List<Unit> {
    // One blocking sync per type, each knowing its position in the list
    return types.mapIndexed { index, type ->
      runBlocking(block = DataTypeSyncCoroutine(connector, type, hasError, index, resultMap, errors, dataTypes, results))
    }
  }
}
