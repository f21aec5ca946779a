/*
 * Loading, success with an optional uuid and deep link, or error.
 */
package de.ey.challenge.challengedetail.model

sealed class UUIDEvent {
    data object Loading : UUIDEvent()

    data class Success(
        val uuid: String? = null,
        val deepLink: String? = null,
    ) : UUIDEvent()

    data object Error : UUIDEvent()
}
