/*
 * One conversation turn. tool_calls and tool_call_id default to null, so a plain message needs
 * only role and content.
 */
package com.zennodor.stay.manager

import androidx.annotation.Keep

@Keep
data class Message(val role: String, val content: String, val tool_calls: List<ToolCall>? = null, val tool_call_id: String? = null)
