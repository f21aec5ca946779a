package de.ey.challenge.data.repository.fitnesstracker

import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig
import de.ey.challenge.tracking.model.FitnessTrackerOverViewUiConfig
import de.ey.challenge.tracking.model.FitnessTrackerStatusModel

/**
 * Interface defining the contract for fitness tracker data operations.
 */
internal interface FitnessTrackerRepository {

    /**
     * Retrieves the UI configuration for the fitness tracker overview screen.
     *
     * @return A [FitnessTrackerOverViewUiConfig] instance containing the configuration data for the overview screen.
     */
    fun getOverviewUiConfig(): FitnessTrackerOverViewUiConfig

    /**
     * Retrieves the UI configuration for the fitness tracker list screen.
     *
     * @return A [FitnessTrackerListUiConfig] instance containing the configuration data for the list screen.
     */
    fun getListUiConfig(): FitnessTrackerListUiConfig

    /**
     * Retrieves a list of fitness tracker status models.
     *
     * @return A list of [FitnessTrackerStatusModel] objects, or null if no data could be retrieved.
     */
    suspend fun getStatusModels(): List<FitnessTrackerStatusModel>?

    /**
     * Retrieves the title for a specific status code.
     *
     * @param sourceId The data source whose status is looked up.
     * @return The title of the status, or null if the status is not found.
     */
    suspend fun getStatusTitle(sourceId: Int): String?

    /**
     * Retrieves the description for a specific status code.
     *
     * @param sourceId The data source whose status is looked up.
     * @return The description of the status, or null if the status is not found.
     */
    suspend fun getStatusDescription(sourceId: Int): String?

    /**
     * Updates the given fitness tracker statuses in the repository.
     *
     * @param statuses A list of [de.ey.challenge.tracking.model.FitnessTrackerStatusModel] to be updated.
     * @return `true` if the statuses were successfully updated, `false` otherwise.
     */
    fun updateStatuses(statuses: List<FitnessTrackerStatusModel>): Boolean

    /**
     * Removes the given fitness tracker statuses from the repository.
     *
     * @param statuses A list of [de.ey.challenge.tracking.model.FitnessTrackerStatusModel] to be removed.
     * @return `true` if the statuses were successfully removed, `false` otherwise.
     */
    fun removeStatuses(statuses: List<FitnessTrackerStatusModel>): Boolean
}
