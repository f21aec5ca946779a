package de.quadetia.pro.eventcalendaraokplus.data.mapper
