package de.ey.challenge.mapper

import de.ey.challenge.faq.model.ChallengeFAQUiConfig
import de.ey.challenge.faq.model.FAQQuestionCategory
import de.ey.challenge.faq.model.FaqQuestionModel
import de.ey.opencontract.module.localization.localize

/**
 * Maps the FAQ config into a localized version by converting each field (title, buttonLabel, description, subtitle)
 * as well as every category and question to its localized string using the `localize()` function.
 * @param faqUiConfig The original FAQ UI configuration with unlocalized strings.
 * @return The localized FAQ UI configuration with all strings converted into their localized form.
 */
fun mapToFaqConfig(faqUiConfig: ChallengeFAQUiConfig): ChallengeFAQUiConfig {
    // Builds a new config rather than changing the input. Order of categories and questions is
    // kept, and empty lists stay empty. Named arguments keep each localized string in its own
    // field regardless of parameter order.
    return ChallengeFAQUiConfig(
        categories = faqUiConfig.categories.map { category ->
            FAQQuestionCategory(
                title = category.title.localize(),
                questions = category.questions.map { question ->
                    FaqQuestionModel(
                        answer = question.answer.localize(),
                        question = question.question.localize(),
                    )
                },
            )
        },
        description = faqUiConfig.description.localize(),
        title = faqUiConfig.title.localize(),
        subtitle = faqUiConfig.subtitle.localize(),
        buttonLabel = faqUiConfig.buttonLabel.localize(),
    )
}
