/*
 * Describes an offered tool by name and description, with its parameters given as an untyped
 * String-to-Any map.
 */
package com.zennodor.stay.manager

import androidx.annotation.Keep

@Keep
data class ToolFunction(val name: String, val description: String, val parameters: Map<String, Any>)
