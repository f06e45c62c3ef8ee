/*
 * The reply to a CompletionRequest, carrying an id, the model name and a list of Choice entries.
 */
package com.zennodor.stay.manager

import androidx.annotation.Keep

@Keep
data class CompletionResponse(val id: String, val choices: List<Choice>, val model: String)
