/*
 * Mutable history text tagged with an integer id that defaults to 1.
 */
package com.talnelin.waste.model.entity

class History(
        val id: Int = 1,
              var history: String = "")
