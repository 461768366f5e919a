/*
 * Jackson type token for reading JSON into a Settings object.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.entity.Settings
import com.fasterxml.jackson.core.type.TypeReference

class SettingsRef: TypeReference<Settings>()
