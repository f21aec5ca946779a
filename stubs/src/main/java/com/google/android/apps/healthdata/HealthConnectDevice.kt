// Stand-in for the phone's Health Connect (the provider app "com.google.android.apps.healthdata"),
// which a host run has no device for. It is a plain HealthConnectClient that holds in memory the
// records, granted permissions and change log that a run or a test puts in, and answers from them
// the members the app calls: reads filtered by type, time range and origin (paged), aggregates
// and daily buckets computed from the held records, and changes tokens as positions in the log
// of inserts and deletes. Members the app does not call throw. The tests' HealthConnectClient
// shadow hands it out as the phone's Health Connect.
package com.google.android.apps.healthdata

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.changes.Change
import androidx.health.connect.client.changes.DeletionChange
import androidx.health.connect.client.changes.UpsertionChange
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ElevationGainedRecord
import androidx.health.connect.client.records.FloorsClimbedRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.HydrationRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.RestingHeartRateRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.DataOrigin
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ChangesResponse
import androidx.health.connect.client.response.InsertRecordsResponse
import androidx.health.connect.client.response.ReadRecordResponse
import androidx.health.connect.client.response.ReadRecordsResponse
import androidx.health.connect.client.time.TimeRangeFilter
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.UUID
import kotlin.reflect.KClass

class HealthConnectDevice : HealthConnectClient, PermissionController {

    /** What HealthConnectClient.getSdkStatus answers for this device's provider package. */
    var sdkStatus: Int = HealthConnectClient.SDK_AVAILABLE

    private class Held(val id: String, val record: Record)
    private class Logged(val type: KClass<out Record>, val origin: DataOrigin, val change: Change)
    private class Sample(val start: Instant, val end: Instant, val offset: ZoneOffset?, val value: Double)

    private val held = mutableListOf<Held>()
    private val log = mutableListOf<Logged>()
    private val tokens = mutableListOf<Pair<Int, ChangesTokenRequest>>()
    private val granted = mutableSetOf<String>()

    /** Puts records on the device as an app writing them would; gives their ids. */
    fun put(vararg records: Record): List<String> = records.map { record ->
        val id = record.metadata.id.ifEmpty { UUID.randomUUID().toString() }
        held.removeAll { it.id == id }
        held += Held(id, record)
        log += Logged(record::class, record.metadata.dataOrigin, UpsertionChange(record))
        id
    }

    /** Grants permissions (e.g. HealthPermission.getReadPermission(StepsRecord::class)) as the user would. */
    fun grant(vararg permissions: String) {
        granted += permissions
    }

    override val permissionController: PermissionController get() = this

    override suspend fun getGrantedPermissions(): Set<String> = granted.toSet()

    override suspend fun revokeAllPermissions() = granted.clear()

    override suspend fun insertRecords(records: List<Record>) = InsertRecordsResponse(put(*records.toTypedArray()))

    override suspend fun deleteRecords(recordType: KClass<out Record>, recordIdsList: List<String>, clientRecordIdsList: List<String>) {
        held.filter {
            recordType.isInstance(it.record) &&
                (it.id in recordIdsList || it.record.metadata.clientRecordId in clientRecordIdsList)
        }.forEach {
            held -= it
            log += Logged(it.record::class, it.record.metadata.dataOrigin, DeletionChange(it.id))
        }
    }

    /**
     * Reads here never check the granted set, unlike Health Connect, which throws a
     * SecurityException when the app lacks the read permission for the record type; page tokens
     * here are plain list offsets into the sorted result, so a token is only good while the held
     * records stay unchanged.
     */
    override suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T> {
        val found = held.map { it.record }
            .filter { request.recordType.isInstance(it) && it.from(request.dataOriginFilter) && it.within(request.timeRangeFilter) }
            .sortedBy { ClientInternals.start(it) }
            .let { if (request.ascendingOrder) it else it.reversed() }
        val from = request.pageToken?.toInt() ?: 0
        val to = minOf(from + request.pageSize, found.size)
        @Suppress("UNCHECKED_CAST")
        return ReadRecordsResponse(found.subList(from, to) as List<T>, if (to < found.size) to.toString() else null)
    }

    override suspend fun aggregate(request: AggregateRequest): AggregationResult =
        aggregate(ClientInternals.metrics(request), ClientInternals.range(request), ClientInternals.origins(request))

    override suspend fun aggregateGroupByPeriod(request: AggregateGroupByPeriodRequest): List<AggregationResultGroupedByPeriod> {
        val range = ClientInternals.range(request)
        val zone = ZoneId.systemDefault()
        val end = range.localEndTime ?: LocalDateTime.ofInstant(range.endTime, zone)
        var start = range.localStartTime ?: LocalDateTime.ofInstant(range.startTime, zone)
        val buckets = mutableListOf<AggregationResultGroupedByPeriod>()
        while (start < end) {
            val sliceEnd = (start + ClientInternals.slicer(request)).let { if (it < end) it else end }
            val result = aggregate(
                ClientInternals.metrics(request), TimeRangeFilter.between(start, sliceEnd), ClientInternals.origins(request),
            )
            buckets += AggregationResultGroupedByPeriod(result, start, sliceEnd)
            start = sliceEnd
        }
        return buckets
    }

    override suspend fun getChangesToken(request: ChangesTokenRequest): String {
        tokens += log.size to request
        return (tokens.size - 1).toString()
    }

    override suspend fun getChanges(changesToken: String): ChangesResponse {
        val (position, request) = tokens.getOrNull(changesToken.toIntOrNull() ?: -1)
            ?: throw IllegalArgumentException("Unknown changes token $changesToken")
        val later = log.subList(position, log.size).withIndex().filter { (_, logged) ->
            logged.type in request.recordTypes &&
                (request.dataOriginFilters.isEmpty() || logged.origin in request.dataOriginFilters)
        }
        val page = later.take(PAGE_SIZE)
        val next = if (later.size > PAGE_SIZE) position + page.last().index + 1 else log.size
        tokens += next to request
        return ChangesResponse(page.map { it.value.change }, (tokens.size - 1).toString(), later.size > PAGE_SIZE, false)
    }

    private fun aggregate(metrics: Set<AggregateMetric<*>>, range: TimeRangeFilter, origins: Set<DataOrigin>): AggregationResult {
        val longs = mutableMapOf<String, Long>()
        val doubles = mutableMapOf<String, Double>()
        val usedOrigins = mutableSetOf<DataOrigin>()
        for (metric in metrics) {
            // Only the metrics listed in SAMPLERS can be aggregated here; any other metric throws,
            // while Health Connect aggregates every metric the client library defines.
            val sampler = SAMPLERS[metric] ?: throw UnsupportedOperationException("The Health Connect stand-in does not aggregate ${metric.metricKey}")
            val parts = mutableListOf<Double>()
            for (record in held.map { it.record }.filter { it.from(origins) }) {
                val values = sampler(record).mapNotNull { it.share(range) }
                if (values.isNotEmpty()) usedOrigins += record.metadata.dataOrigin
                parts += values
            }
            if (parts.isEmpty()) continue
            val value = when (ClientInternals.type(metric)) {
                "TOTAL" -> parts.sum()
                "AVERAGE" -> parts.average()
                "MINIMUM" -> parts.min()
                "MAXIMUM" -> parts.max()
                else -> throw UnsupportedOperationException("The Health Connect stand-in does not aggregate ${metric.metricKey}")
            }
            if (ClientInternals.isLong(metric)) longs[metric.metricKey] = Math.round(value) else doubles[metric.metricKey] = value
        }
        return AggregationResult(longs, doubles, usedOrigins)
    }

    /** The part of the sample that falls in range: a point value wholly, an interval's total by its overlap. */
    private fun Sample.share(range: TimeRangeFilter): Double? {
        val (from, to) = range.bounds(offset)
        if (start == end) return value.takeIf { start >= from && start < to }
        val overlap = Duration.between(maxOf(start, from), minOf(end, to))
        return if (overlap.isNegative || overlap.isZero) null else value * overlap.toNanos() / Duration.between(start, end).toNanos()
    }

    private fun Record.from(origins: Set<DataOrigin>) = origins.isEmpty() || metadata.dataOrigin in origins

    private fun Record.within(range: TimeRangeFilter): Boolean {
        val (from, to) = range.bounds(ClientInternals.offset(this))
        val start = ClientInternals.start(this)
        val end = ClientInternals.end(this)
        return if (start == end) start >= from && start < to else start < to && end > from
    }

    /** The filter's bounds as instants; local times are read in the record's own offset. */
    private fun TimeRangeFilter.bounds(offset: ZoneOffset?): Pair<Instant, Instant> {
        val zone = offset ?: ZoneId.systemDefault()
        return (startTime ?: localStartTime?.atZone(zone)?.toInstant() ?: Instant.MIN) to
            (endTime ?: localEndTime?.atZone(zone)?.toInstant() ?: Instant.MAX)
    }

    /**
     * Health Connect supports this call and the three that follow (updating records, deleting by
     * time range, reading one record by id and grouping aggregates by duration); here each of them
     * throws UnsupportedOperationException.
     */
    override suspend fun updateRecords(records: List<Record>) = unsupported()

    override suspend fun deleteRecords(recordType: KClass<out Record>, timeRangeFilter: TimeRangeFilter) = unsupported()

    override suspend fun <T : Record> readRecord(recordType: KClass<T>, recordId: String): ReadRecordResponse<T> = unsupported()

    override suspend fun aggregateGroupByDuration(request: AggregateGroupByDurationRequest): List<AggregationResultGroupedByDuration> =
        unsupported()

    private fun unsupported(): Nothing = throw UnsupportedOperationException("Not held by the Health Connect stand-in")

    companion object {
        /** The provider package under which the phone has Health Connect. */
        const val PACKAGE = "com.google.android.apps.healthdata"

        private const val PAGE_SIZE = 1000

        /** A record's value over its time (one point for a record of an instant). */
        private fun sample(r: Record, value: Double) =
            listOf(Sample(ClientInternals.start(r), ClientInternals.end(r), ClientInternals.offset(r), value))

        /** How each metric the app asks for reads its values from a record. */
        private val SAMPLERS: Map<AggregateMetric<*>, (Record) -> List<Sample>> = mapOf(
            StepsRecord.COUNT_TOTAL to { r -> if (r is StepsRecord) sample(r, r.count.toDouble()) else emptyList() },
            DistanceRecord.DISTANCE_TOTAL to { r -> if (r is DistanceRecord) sample(r, r.distance.inMeters) else emptyList() },
            ElevationGainedRecord.ELEVATION_GAINED_TOTAL to { r -> if (r is ElevationGainedRecord) sample(r, r.elevation.inMeters) else emptyList() },
            FloorsClimbedRecord.FLOORS_CLIMBED_TOTAL to { r -> if (r is FloorsClimbedRecord) sample(r, r.floors) else emptyList() },
            HydrationRecord.VOLUME_TOTAL to { r -> if (r is HydrationRecord) sample(r, r.volume.inLiters) else emptyList() },
            ActiveCaloriesBurnedRecord.ACTIVE_CALORIES_TOTAL to { r ->
                if (r is ActiveCaloriesBurnedRecord) sample(r, r.energy.inKilocalories) else emptyList()
            },
            TotalCaloriesBurnedRecord.ENERGY_TOTAL to { r -> if (r is TotalCaloriesBurnedRecord) sample(r, r.energy.inKilocalories) else emptyList() },
            HeartRateRecord.BPM_AVG to { r ->
                if (r is HeartRateRecord) r.samples.map { Sample(it.time, it.time, r.startZoneOffset, it.beatsPerMinute.toDouble()) } else emptyList()
            },
            RestingHeartRateRecord.BPM_AVG to { r -> if (r is RestingHeartRateRecord) sample(r, r.beatsPerMinute.toDouble()) else emptyList() },
            HeightRecord.HEIGHT_AVG to { r -> if (r is HeightRecord) sample(r, r.height.inMeters) else emptyList() },
            WeightRecord.WEIGHT_AVG to { r -> if (r is WeightRecord) sample(r, r.weight.inKilograms) else emptyList() },
        )
    }
}
