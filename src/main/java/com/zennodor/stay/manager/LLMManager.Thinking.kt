/*
 * Wraps the single type string that CompletionRequest carries as its thinking setting.
 */
package com.zennodor.stay.manager

import androidx.annotation.Keep

@Keep
data class Thinking(val type: String)
