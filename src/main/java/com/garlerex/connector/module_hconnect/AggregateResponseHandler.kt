/*
 * Receives the result of an aggregate query grouped by period and passes one combined response to
 * a callback. On failure it adds the error to the shared error list, logs the failure and reports
 * an empty list. On success it adds the parsed daily values to the shared record list and reports
 * that whole list. Both lists are passed in and mutated here, so values from earlier calls stay in
 * them.
 */
package com.garlerex.connector.module_hconnect

import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import com.garlerex.connector.module_hconnect.google.GarlerexHealthConnectClient
import com.garlerex.connector.module_hconnect.model.GarlerexHealthConnectDataType
import com.garlerex.connector.module_hconnect.parser.DailyParser
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse

internal class AggregateResponseHandler(
	private val client: GarlerexHealthConnectClient, 
	private val callback: (GarlerexResponse<List<Any>>) -> Unit, 
	private val errors: ArrayList<GarlerexError>, 
	private val records: ArrayList<Any>, 
	private val dataTypes: List<GarlerexHealthConnectDataType>
) : (GarlerexResponse<List<AggregationResultGroupedByPeriod>>) -> Unit {
	override operator fun invoke(aggregateResponse: GarlerexResponse<List<AggregationResultGroupedByPeriod>>) {
		val response: GarlerexResponse<List<Any>> = if (!aggregateResponse.isSuccess) {
									aggregateResponse.error?.let {
										errors.add(it)
									}
									Logger.error(simpleNameOf(client), message = AggregateErrorMessage(dataTypes, aggregateResponse))
									// The failure response carries every error collected so far,
									// not only this one, because the error list is shared.
									GarlerexResponse(emptyList(), errors = errors)
								} else {
									val resultValues = aggregateResponse.value
									resultValues?.let {
										// A success whose value is null adds nothing, so the
										// callback gets whatever records were already collected.
										records.addAll(DailyParser(dataTypes, it).parseDailyValues())
									}
									GarlerexResponse(records, errors = errors)
								}
		callback(response)
	}
}
