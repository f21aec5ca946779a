package de.quadetia.pro.komootmotivation.ui.details.model

/**
 * Fixed sample data for previews. Nothing here is loaded or computed at runtime.
 */
object ActivityDetailsPreviewParameterData {
    /**
     * motivationButtonText holds two ##[ARG]## markers, and the header texts contain <b> tags.
     * Several header and venue fields are left empty, so the preview covers marked-up, placeholder
     * and blank text.
     */
    val previewUiConfig = KomootMotivationDetailUiConfig(
        alternativeMotivationImageUrl = "https://cms.example/sites/default/files/motivation-icons/star_empty.png",
        motivationLogoUrl = "https://cms.example/sites/default/files/motivation-icons/star_full.png",
        calorieBurnedText = "Kalorienverbrauch",
        motivationButtonText = "Ab ##[ARG]## ##[ARG]##",
        bookmarkButtonText = "Fortschritt festhalten",
        motivationCardHeaderText = "<b>Hurra,</b> Du hast so viele Kalorien verbrannt:",
        venueInfoHeader = "",
        venueInfoDefaultText = "",
        onStepText = "kcal",
        venueText = "",
        nutritionHeader = "",
        nutritionDescription = "Du hast bereits so viele Kalorien verbrannt:",
        nutritionIconUrl = "https://cms.example/sites/default/files/motivation-icons/kalorien.png",
        motivationListHeader = "<b>Bewegung lohnt sich!</b> Du hast Energie für folgende Lebensmittel verbrannt*.",
        nutritionListFooter = "* durchschnittliche Angaben."
    )

    /**
     * Only these fields are set; the rest keep their defaults. That means motivationId 0, not
     * bookmarked, totalCalorie 0, and min, max and unit value 1.
     */
    val previewDetailModel = KomootMotivationDetailModel(
        motivationExternalId = "01",
        title = "Motivation Title",
        description = "description",
        stepText = "Stockwerk(e)",
        stepTextPlural = "Stockwerk(e)",
        stepCalorie = 5
    )

    val foodRecommendations: List<KomootMotivationFoodRecommendationModel> = listOf(
        KomootMotivationFoodRecommendationModel(
            id = "01",
            foodImageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodName = "Handvoll Erdbeeren \u2028(3 Stück)",
            calorie = 100,
            stepCount = "Ab <b>5</b> Stockwerken",
            isActive = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "02",
            foodImageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodName = "Handvoll Erdbeeren \u2028(3 Stück)",
            calorie = 15,
            stepCount = "Ab <b>2</b> Stockwerken",
            isActive = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "03",
            foodImageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodName = "Handvoll Erdbeeren \u2028(3 Stück)",
            calorie = 10,
            stepCount = "Ab <b>1</b> Stockwerken",
            isActive = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "04",
            foodImageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodName = "Handvoll Erdbeeren \u2028(3 Stück)",
            calorie = 20,
            stepCount = "Ab <b>3</b> Stockwerken",
            isActive = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "05",
            foodImageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodName = "Handvoll Erdbeeren \u2028(3 Stück)",
            calorie = 50,
            stepCount = "Ab <b>5</b> Stockwerken",
            isActive = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "06",
            foodImageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodName = "Handvoll Erdbeeren \u2028(3 Stück)",
            calorie = 60,
            stepCount = "Ab <b>4</b> Stockwerken",
            isActive = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "07",
            foodImageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodName = "Handvoll Erdbeeren \u2028(3 Stück)",
            calorie = 70,
            stepCount = "Ab <b>4</b> Stockwerken",
            isActive = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "08",
            foodImageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodName = "Handvoll Erdbeeren \u2028(3 Stück)",
            calorie = 80,
            stepCount = "Ab <b>4</b> Stockwerken",
            isActive = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "09",
            foodImageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodName = "9 Handvoll Erdbeeren \u2028(3 Stück)",
            calorie = 90,
            stepCount = "Ab <b>4</b> Stockwerken",
            isActive = true
        )
    )
}
