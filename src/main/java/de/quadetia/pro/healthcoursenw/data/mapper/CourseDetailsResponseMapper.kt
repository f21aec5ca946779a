package de.quadetia.pro.healthcoursenw.data.mapper
