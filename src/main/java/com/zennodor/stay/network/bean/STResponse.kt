/*
 * Wraps an HTTP status with optional server and business maps; statuses 200 through 399 count as
 * success.
 */
package com.zennodor.stay.network.bean

import androidx.annotation.Keep

/**
 * 统一网络响应封装
 */
@Keep
data class STResponse(
    val httpStatus: Int,
    val server: Map<String, Any>?, // 服务器基础信息
    val biz: Map<String, Any>?     // 业务数据
) {
    val isSuccessful: Boolean get() = httpStatus in 200..399
}
