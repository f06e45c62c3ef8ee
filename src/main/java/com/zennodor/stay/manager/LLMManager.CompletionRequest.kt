/*
 * Bundles the model, conversation messages and offered tools into one request, together with
 * streaming, thinking and reasoning effort settings.
 */
package com.zennodor.stay.manager

import androidx.annotation.Keep

@Keep
data class CompletionRequest(
    val model: String, val messages: List<Message>, val tools: List<Tool>,
    val stream: Boolean,
    val enable_thinking: Boolean,
    val reasoning_effort: String,
    val thinking: Thinking
)
