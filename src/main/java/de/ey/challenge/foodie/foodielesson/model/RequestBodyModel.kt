/*
 * Serializable request payload holding an amount and a list of keywords.
 */
package de.ey.challenge.foodie.foodielesson.model

import kotlinx.serialization.Serializable

@Serializable
data class RequestBodyModel(
    val amount: Int,
    val keywords: List<Keyword>
) {
    /**
     * Lets callers pass only keywords, with amount fixed at 3.
     */
    constructor(keywords: List<Keyword>) : this(3, keywords)
}
