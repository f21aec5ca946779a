/*
 * Holds one recipe's eleven properties, with equality, hashing and text form written out by hand
 * instead of using a data class. equals and hashCode read the same fields, so equal instances hash
 * alike and behave consistently as set members or map keys.
 */
package de.ey.challenge.foodie.foodielesson.model

class RecipeModel(
    val createdAt: String,
    val educationalLevel: String,
    val estimatedCost: String,
    val id: String,
    val image: String,
    val performTime: String,
    val provider: String,
    val recipeYield: Int,
    val suitableForDiet: String,
    val title: String,
    val updatedAt: String
) {
    /**
     * Returns true at once for the same reference, false for any non-RecipeModel, then compares
     * each field with structural equality and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeModel) return false

        if (createdAt != other.createdAt) return false
        if (educationalLevel != other.educationalLevel) return false
        if (estimatedCost != other.estimatedCost) return false
        if (id != other.id) return false
        if (image != other.image) return false
        if (performTime != other.performTime) return false
        if (provider != other.provider) return false
        if (recipeYield != other.recipeYield) return false
        if (suitableForDiet != other.suitableForDiet) return false
        if (title != other.title) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Starts from createdAt's hash, then for each later field multiplies the total by 31 and adds
     * that field's hash, so field order matters; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = createdAt.hashCode()
        result = 31 * result + educationalLevel.hashCode()
        result = 31 * result + estimatedCost.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + performTime.hashCode()
        result = 31 * result + provider.hashCode()
        // recipeYield is an Int, so its value is added directly: a yield of 4 adds 4.
        result = 31 * result + recipeYield
        result = 31 * result + suitableForDiet.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    /**
     * Lists every property in declaration order, with string values inserted without quotes.
     */
    override fun toString(): String {
        return "RecipeModel(createdAt=$createdAt, educationalLevel=$educationalLevel, estimatedCost=$estimatedCost, id=$id, image=$image, performTime=$performTime, provider=$provider, recipeYield=$recipeYield, suitableForDiet=$suitableForDiet, title=$title, updatedAt=$updatedAt)"
    }
}
