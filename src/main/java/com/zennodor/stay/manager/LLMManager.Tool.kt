/*
 * Pairs a type string with a ToolFunction; CompletionRequest holds a list of these as the tools it
 * offers.
 */
package com.zennodor.stay.manager

import androidx.annotation.Keep

@Keep
data class Tool(val type: String, val function: ToolFunction)
