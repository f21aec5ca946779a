/*
 * Declares one suspend call that returns export bytes chosen by two content flags.
 */
package de.ey.scalablenavigation.data.repository.dataexport

interface DataExportRepository {

    suspend fun exportData(exportDoctors: Boolean, exportHealthHistory: Boolean): ByteArray?
}
