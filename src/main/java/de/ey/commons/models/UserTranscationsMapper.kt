package de.ey.commons.models
