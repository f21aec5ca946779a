package de.quadetia.pro.healthmagazin.data.mapper
