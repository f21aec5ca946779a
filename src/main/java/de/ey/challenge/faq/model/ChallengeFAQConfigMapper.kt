/*
 * Builds a localized copy of an FAQ UI configuration. It runs every shown text field through
 * localize and keeps the order of categories and questions.
 */
package de.ey.challenge.faq.model

import de.ey.opencontract.module.localization.localize

fun localizeConfig(faqUiConfig: ChallengeFAQUiConfig): ChallengeFAQUiConfig {
    return ChallengeFAQUiConfig(
        categories = faqUiConfig.categories.map {
            FAQQuestionCategory(
                questions = it.questions.map {
                    FaqQuestionModel(
                        answer = it.answer.localize(),
                        title = it.title.localize(),
                    )
                },
                title = it.title.localize(),
            )
        },
        moreQuestionButtonTitle = faqUiConfig.moreQuestionButtonTitle.localize(),
        moreQuestionText = faqUiConfig.moreQuestionText.localize(),
        title = faqUiConfig.title.localize(),
        supportEmailLink = faqUiConfig.supportEmailLink.localize(),
    )
}
