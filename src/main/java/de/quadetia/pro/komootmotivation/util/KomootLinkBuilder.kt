/*
 * Empty singleton in the util package with no members.
 */
package de.quadetia.pro.komootmotivation.util

object KomootLinkBuilder
