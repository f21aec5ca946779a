package de.ey.onboarding.accessibility
