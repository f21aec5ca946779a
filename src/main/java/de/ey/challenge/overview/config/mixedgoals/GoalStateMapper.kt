package de.ey.challenge.overview.config.mixedgoals

internal object GoalStateMapper
