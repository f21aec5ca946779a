package de.quadetia.pro.motivation.ui.details.model

/**
 * Fixed values for the details screen preview. Each one is built once, when the object is first
 * accessed, and every caller shares it.
 */
object ActivityDetailsPreviewParameterData {
    /**
     * Only the listed fields are set, and the rest take the model defaults, so motivationId,
     * totalCalorie and activityCount are 0. stepText and stepTextPlural hold the same value, so
     * singular and plural wording look alike.
     */
    val sampleDetailModel = MotivationDetailModel(
        motivationExternalId = "01",
        title = "Motivation Title",
        description = "description",
        isBookmarked = false,
        stepCalorie = 5,
        stepText = "Stockwerk(e)",
        stepTextPlural = "Stockwerk(e)"
    )

    val sampleFoodRecommendations = listOf(
        MotivationFoodRecommendationModel(
            foodId = "01",
            description = "Handvoll Erdbeeren \u2028(3 Stück)",
            imageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            threshold = 100,
            activityDescription = "Ab <b>5</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            foodId = "02",
            description = "Handvoll Erdbeeren \u2028(3 Stück)",
            imageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            threshold = 15,
            activityDescription = "Ab <b>2</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            foodId = "03",
            description = "Handvoll Erdbeeren \u2028(3 Stück)",
            imageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            threshold = 10,
            activityDescription = "Ab <b>1</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            foodId = "04",
            description = "Handvoll Erdbeeren \u2028(3 Stück)",
            imageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            threshold = 20,
            activityDescription = "Ab <b>3</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            foodId = "05",
            description = "Handvoll Erdbeeren \u2028(3 Stück)",
            imageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            threshold = 50,
            activityDescription = "Ab <b>5</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            foodId = "06",
            description = "Handvoll Erdbeeren \u2028(3 Stück)",
            imageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            threshold = 60,
            activityDescription = "Ab <b>4</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            foodId = "07",
            description = "Handvoll Erdbeeren \u2028(3 Stück)",
            imageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            threshold = 70,
            activityDescription = "Ab <b>4</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            foodId = "08",
            description = "Handvoll Erdbeeren \u2028(3 Stück)",
            imageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            threshold = 80,
            activityDescription = "Ab <b>4</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            foodId = "09",
            description = "9 Handvoll Erdbeeren \u2028(3 Stück)",
            imageUrl = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            threshold = 90,
            activityDescription = "Ab <b>4</b> Stockwerken",
            isSelected = true,
        )
    )

    /**
     * activityDialogMotivationTextSingularLabel holds two ##[ARG]## markers, so two values are
     * needed to fill it. Labels with <b> tags also expect markup rendering, and several labels are
     * empty strings.
     */
    val sampleUiConfig = MotivationDetailUiConfig(
        unfilledStarIconUrl = "https://cms.example/sites/default/files/motivation-icons/star_empty.png",
        filledStarIconUrl = "https://cms.example/sites/default/files/motivation-icons/star_full.png",
        activityDialogTitle = "Kalorienverbrauch",
        activityDialogBookmarkLabel = "",
        achievementRequestConfirmationMessage = "",
        activityDialogCalculatedCaloriesLabel = "<b>Hurra,</b> Du hast so viele Kalorien verbrannt:",
        activityDialogCaloriesLabel = "",
        activityDialogCaloriesUnit = "kcal",
        activityDialogDeviceActivityLabel = "",
        activityDialogDeviceActivityDescription = "Du hast bereits so viele Kalorien verbrannt:",
        activityDialogImageUrl = "https://cms.example/sites/default/files/motivation-icons/kalorien.png",
        activityDialogMotivationTextSingularLabel = "Ab ##[ARG]## ##[ARG]##",
        activityDialogRequestAchievementButtonLabel = "Fortschritt festhalten",
        foodCaloriesLabel = "* durchschnittliche Angaben.",
        enoughCaloriesForFoodLabel = "<b>Bewegung lohnt sich!</b> Du hast Energie für folgende Lebensmittel verbrannt*.",
    )
}
