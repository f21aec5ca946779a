package de.quadetia.pro.healthcoursenw.common
