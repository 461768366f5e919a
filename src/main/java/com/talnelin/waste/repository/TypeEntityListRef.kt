/*
 * Jackson type token so that List<Type> keeps its element type during deserialization.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.Type
import com.fasterxml.jackson.core.type.TypeReference

class TypeEntityListRef : TypeReference<List<Type>>()
