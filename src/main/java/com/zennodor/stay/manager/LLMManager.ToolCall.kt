/*
 * A tool invocation held in Message.tool_calls, tying an id and index to the Function being
 * called.
 */
package com.zennodor.stay.manager

import androidx.annotation.Keep

@Keep
data class ToolCall(val id: String, val type: String, val function: Function, val index: Int)
