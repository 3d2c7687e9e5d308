/*
 * Describes a place by address, city, coordinates and keys; has_viewer_saved accepts any non-null
 * value.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class LocationX(
    val address: String,
    val city: String,
    val external_source: String,
    val facebook_places_id: Long,
    val has_viewer_saved: Any,
    val lat: Double,
    val lng: Double,
    val name: String,
    val pk: Long,
    val short_name: String
)
