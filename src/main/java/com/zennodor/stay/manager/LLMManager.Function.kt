/*
 * Names the function a ToolCall invokes, with its arguments kept as one String that is not decoded
 * here.
 */
package com.zennodor.stay.manager

import androidx.annotation.Keep

@Keep
data class Function(val name: String, val arguments: String)
