/*
 * Per-profile limits for shelf and holds counts.
 */
package velvitro.reader.domain

data class ProfileLimits(val shelf: Int, val holds: Int)
