/*
 * Public term-loan calls. getRepaymentSchedule takes no body, as it reads by GET the path that
 * createRepaymentSchedule posts to.
 */
package fennonor.android.api.service

import fennonor.android.api.KudosAPIResult
import fennonor.android.api.model.ResponseObject

interface TermLoansAPI {
    suspend fun createRepaymentSchedule(response: ResponseObject): KudosAPIResult<ResponseObject>

    suspend fun getRepaymentUpdate(response: ResponseObject): KudosAPIResult<ResponseObject>

    suspend fun getRepaymentSchedule(): KudosAPIResult<ResponseObject>
}
