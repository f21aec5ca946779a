package de.ey.commons.utils.validation
