// Part of the stand-in for the phone's Health Connect (see HealthConnectDevice): reads what an
// aggregate request and its metrics ask for, and the times of a record. The client library keeps
// these members internal to Kotlin callers, so the device reads them from Java.
package com.google.android.apps.healthdata;

import androidx.health.connect.client.aggregate.AggregateMetric;
import androidx.health.connect.client.records.InstantaneousRecord;
import androidx.health.connect.client.records.IntervalRecord;
import androidx.health.connect.client.records.Record;
import androidx.health.connect.client.records.metadata.DataOrigin;
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest;
import androidx.health.connect.client.request.AggregateRequest;
import androidx.health.connect.client.time.TimeRangeFilter;
import java.time.Instant;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.Set;

final class ClientInternals {

    private ClientInternals() {
    }

    static Set<AggregateMetric<?>> metrics(AggregateRequest request) {
        return request.getMetrics$connect_client_release();
    }

    static TimeRangeFilter range(AggregateRequest request) {
        return request.getTimeRangeFilter$connect_client_release();
    }

    static Set<DataOrigin> origins(AggregateRequest request) {
        return request.getDataOriginFilter$connect_client_release();
    }

    static Set<AggregateMetric<?>> metrics(AggregateGroupByPeriodRequest request) {
        return request.getMetrics$connect_client_release();
    }

    static TimeRangeFilter range(AggregateGroupByPeriodRequest request) {
        return request.getTimeRangeFilter$connect_client_release();
    }

    static Period slicer(AggregateGroupByPeriodRequest request) {
        return request.getTimeRangeSlicer$connect_client_release();
    }

    static Set<DataOrigin> origins(AggregateGroupByPeriodRequest request) {
        return request.getDataOriginFilter$connect_client_release();
    }

    /** TOTAL, AVERAGE, MINIMUM, MAXIMUM ... */
    static String type(AggregateMetric<?> metric) {
        return metric.getAggregationType$connect_client_release().name();
    }

    /** Whether the result holds the metric as a whole number (counts, beats per minute). */
    static boolean isLong(AggregateMetric<?> metric) {
        return metric.getConverter$connect_client_release() instanceof AggregateMetric.Converter.FromLong;
    }

    /** When a record starts: its time, or the start of its interval. */
    static Instant start(Record record) {
        if (record instanceof InstantaneousRecord) return ((InstantaneousRecord) record).getTime();
        return ((IntervalRecord) record).getStartTime();
    }

    /** When a record ends: its time, or the end of its interval. */
    static Instant end(Record record) {
        if (record instanceof InstantaneousRecord) return ((InstantaneousRecord) record).getTime();
        return ((IntervalRecord) record).getEndTime();
    }

    /** The zone offset at the record's start, when it has one. */
    static ZoneOffset offset(Record record) {
        if (record instanceof InstantaneousRecord) return ((InstantaneousRecord) record).getZoneOffset();
        return ((IntervalRecord) record).getStartZoneOffset();
    }
}
