/*
 * Plain reminder record whose checked and enabled flags change in place.
 */
package app.reminder.model

class Reminder(val id: Int, val title: String, var checked: Boolean, val timestamp: Long, val repeat: String, var enabled: Boolean)
