package de.ey.challenge.overview.config.mixedgoals
