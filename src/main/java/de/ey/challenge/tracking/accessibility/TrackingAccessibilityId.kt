package de.ey.challenge.tracking.accessibility
