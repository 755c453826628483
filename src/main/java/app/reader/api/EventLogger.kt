/*
 * Declares logging hooks: two take a Reminder, one takes reason, patron id and cookies.
 */
package app.reader.api

import velvitro.reader.domain.Reminder

interface EventLogger {
    fun logLoanUpdate(domainLoan: Reminder)
    fun logEvent(reason: Int, patronsID: String, loginCookie: Long, cookie: MutableList<String>)
    fun logLoanEvent(domainLoan: Reminder)
}
