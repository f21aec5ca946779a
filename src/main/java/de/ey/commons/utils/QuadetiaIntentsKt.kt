package de.ey.commons.utils
