package de.ey.challenge.data.mapper
