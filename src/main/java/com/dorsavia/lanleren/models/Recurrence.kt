/*
 * Holds a repeat flag plus a recurrence type and end, both of which may be null.
 */
package com.dorsavia.lanleren.models

import androidx.annotation.Keep

import w.e.a.m_2

@Keep
data class Recurrence(
    val recurs: Boolean,
    val recurrence_type: String?,
    val recurrence_end: m_2?)
