/*
 * Jackson type token so that List<Cas> keeps its element type during deserialization.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.Cas
import com.fasterxml.jackson.core.type.TypeReference

class CasListRef: TypeReference<List<Cas>>()
