package de.ey.challenge.faq.viewmodel

/**
 * Which FAQ the challenge FAQ screen shows. The constant name travels in the FAQ route
 * (`challenge/faq{type}`) and picks the plugin config section in ChallengeFAQRepository.
 */
enum class ChallengeFAQType {
    ONBOARDING,
    Sports,
    Mental,
    EMPTY,
}
