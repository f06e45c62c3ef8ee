/*
 * One result entry in CompletionResponse.choices, pairing a Message with its finish reason.
 */
package com.zennodor.stay.manager

import androidx.annotation.Keep

@Keep
data class Choice(val finish_reason: String, val message: Message, val index: Int)
