package de.ey.commons.data.repository
