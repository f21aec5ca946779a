package de.ey.challenge.exercisedetail.data.mapper
