/*
 * Jackson type token for the imported Unit entity class, not Kotlin's Unit.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.Unit
import com.fasterxml.jackson.core.type.TypeReference

class UnitRef:TypeReference<Unit>()
