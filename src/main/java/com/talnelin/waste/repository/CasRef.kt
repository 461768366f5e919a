/*
 * Jackson type token whose declared target is a nullable Cas.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.Cas
import com.fasterxml.jackson.core.type.TypeReference

class CasRef: TypeReference<Cas?>()
