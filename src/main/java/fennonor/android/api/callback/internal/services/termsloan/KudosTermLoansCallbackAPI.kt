/*
 * Bridges the suspending term-loan service to callback-style callers. Each public method launches
 * a coroutine in one shared scope, awaits the service's KudosAPIResult off the main thread, then
 * switches to the main dispatcher and hands the data to onSuccess or the exception to onFailure.
 * Methods return at once, before the callback fires.
 */
package fennonor.android.api.callback.internal.services.termsloan

import kotlin.coroutines.CoroutineContext
import fennonor.android.api.KudosAPIResult
import fennonor.android.api.callback.internal.services.coroutine.DispatcherProvider
import fennonor.android.api.callback.result.KudosApiResultCallback
import fennonor.android.api.callback.services.TermLoansCallbackAPI
import fennonor.android.api.model.ResponseObject
import fennonor.android.api.service.TermLoansAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class KudosTermLoansCallbackAPI(
    private val termLoanService: TermLoansAPI,
    private val dispatcherProvider: DispatcherProvider
) : TermLoansCallbackAPI {

    /**
     * One scope is built at construction and serves every call, so all launched coroutines share
     * the same parent Job and dispatcher.
     */
    private val scope = CoroutineScope(getCoroutineContext())

    private fun getCoroutineContext(): CoroutineContext {
        // The dispatcher comes from the injected provider, while the Job is created here and owned
        // by this instance.
        return Job() + dispatcherProvider.default
    }

    override fun createRepaymentSchedule(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    ) {
        scope.launch {
            val result = termLoanService.createRepaymentSchedule(response)

            // Callbacks always run on Dispatchers.Main, which is fixed here rather than taken from
            // the provider, so callers may touch UI state inside them.
            withContext(Dispatchers.Main) {
                when (result) {
                    is KudosAPIResult.Success -> apiResultCallback.onSuccess(result.data)
                    is KudosAPIResult.Failure -> apiResultCallback.onFailure(result.exception)
                }
            }
        }
    }

    override fun getRepaymentUpdate(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    ) {
        scope.launch {
            // Follows the same launch, await and main-thread delivery path as
            // createRepaymentSchedule.
            val result = termLoanService.getRepaymentUpdate(response)

            withContext(Dispatchers.Main) {
                when (result) {
                    is KudosAPIResult.Success -> apiResultCallback.onSuccess(result.data)
                    is KudosAPIResult.Failure -> apiResultCallback.onFailure(result.exception)
                }
            }
        }
    }

    override fun getRepaymentSchedule(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    ) {
        scope.launch {
            val result = termLoanService.getRepaymentSchedule()

            withContext(Dispatchers.Main) {
                when (result) {
                    is KudosAPIResult.Success -> apiResultCallback.onSuccess(result.data)
                    is KudosAPIResult.Failure -> apiResultCallback.onFailure(result.exception)
                }
            }
        }
    }

}
