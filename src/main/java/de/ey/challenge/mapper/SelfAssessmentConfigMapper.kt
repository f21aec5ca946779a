package de.ey.challenge.mapper
