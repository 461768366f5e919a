/*
 * Jackson type token for reading JSON into the Type entity class.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.Type
import com.fasterxml.jackson.core.type.TypeReference

class TypeEntityRef : TypeReference<Type>()
