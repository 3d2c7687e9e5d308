/*
 * Mutable link record, a plain class, so equals compares identity, not fields.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
class WebLink(var id: Int, var title: String, var iconUrl: String, var url: String)
