/*
 * Holds one menu entry: an optional icon drawable and its label.
 */
package com.task.model

import android.graphics.drawable.Drawable

data class MenuItem(val icon: Drawable?, val text : String)
