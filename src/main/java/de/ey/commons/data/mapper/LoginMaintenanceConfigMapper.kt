package de.ey.commons.data.mapper
