package de.ey.challenge.onboarding.accessibility
