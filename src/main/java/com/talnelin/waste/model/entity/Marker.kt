/*
 * Serializable record of a status, postal address, integer id, and longitude and latitude as
 * doubles.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class Marker(val status: String, val name: String, val address: String, val city: String, val zip: String, val state: String, val id: Int, val lon: Double, val lat: Double) : Serializable
