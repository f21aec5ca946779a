/*
 * Validator kinds, each serialized under its lowercase SerialName rather than its constant name.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ValidatorType {
    @SerialName("garlerex")
    GARLEREX,

    @SerialName("self")
    SELF,

    /**
     * Ends the constant list so the companion object can follow.
     */
    ;

    companion object;
}
