/*
 * Turns each credit-line call on CreditLineAPI into a callback-style call. Each override starts a
 * coroutine on one shared scope, runs the matching service method with the given ResponseObject,
 * then switches to the main thread. There it sends a Failure's exception to onFailure or a
 * Success's data to onSuccess. Calls do not wait for each other, so callbacks arrive in the order
 * the service calls finish, not the order they were made.
 */
package fennonor.android.api.callback.internal.services.creditline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fennonor.android.api.KudosAPIResult.Failure
import fennonor.android.api.KudosAPIResult.Success
import fennonor.android.api.callback.internal.services.coroutine.DispatcherProvider
import fennonor.android.api.callback.result.KudosApiResultCallback
import fennonor.android.api.callback.services.CreditLineCallbackAPI
import fennonor.android.api.model.ResponseObject
import fennonor.android.api.service.CreditLineAPI
import kotlin.coroutines.CoroutineContext

/**
 * Only the background dispatcher comes from dispatcherProvider; the callback thread is always
 * Dispatchers.Main, so a Main dispatcher must be available wherever this class runs.
 */
class KudosCreditLineCallbackAPI(private val creditLineService: CreditLineAPI, private val dispatcherProvider : DispatcherProvider) : CreditLineCallbackAPI {


    /**
     * Built once when the instance is created, so every call below runs under the same parent Job.
     */
    private val scope = CoroutineScope(getCoroutineContext())

    /**
     * A plain Job, not a SupervisorJob: if a coroutine launched here ends with an uncaught
     * exception, the Job is cancelled, and other running launches and any later ones on this scope
     * will not run.
     */
    private fun getCoroutineContext(): CoroutineContext =
        Job() + dispatcherProvider.default

    override fun setCreditLimit(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    ) {
        // Returns to the caller at once without giving back the Job; the only result the caller
        // gets is the callback.
        scope.launch() {
            creditLineService.setCreditLimit(
                response
            ).run {

                // The service call runs on the default dispatcher, then the callback is switched
                // to the main thread so it can touch UI state.
                withContext(Dispatchers.Main){
                    // this@run is the service result: Failure passes only its exception, and
                    // Success passes only its data.
                    when(this@run){
                        is Failure->
                            apiResultCallback.onFailure(this@run.exception)
                        is Success->
                            apiResultCallback.onSuccess(this@run.data)
                    }
                }
            }
        }
    }

    override fun getCreditLimit(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    ) {
        scope.launch {
            // Same launch, main-thread switch and dispatch as setCreditLimit, for getCreditLimit.
            creditLineService.getCreditLimit(
                response
            ).run {

                withContext(Dispatchers.Main){
                    when(this@run){
                        is Failure->
                            apiResultCallback.onFailure(this@run.exception)
                        is Success->
                            apiResultCallback.onSuccess(this@run.data)
                    }
                }
            }
        }
    }

    override fun updateCreditLimit(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    ) {
        scope.launch {
            // Same pattern, for updateCreditLimit.
            creditLineService.updateCreditLimit(
                response
            ).run {

                withContext(Dispatchers.Main){
                    when(this@run){
                        is Failure->
                            apiResultCallback.onFailure(this@run.exception)
                        is Success->
                            apiResultCallback.onSuccess(this@run.data)
                    }
                }
            }
        }
    }

    override fun recordCLUsage(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    ) {
        
        scope.launch {
            // Same pattern, for recordCLUsage.
            creditLineService.recordCLUsage(
                response
            ).run {

                withContext(Dispatchers.Main){
                    when(this@run){
                        is Failure->
                            apiResultCallback.onFailure(this@run.exception)
                        is Success->
                            apiResultCallback.onSuccess(this@run.data)
                    }
                }
            }
        }
    }

    override fun recordCLRepayment(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    ) {

        scope.launch {
            // Same pattern, for recordCLRepayment.
            creditLineService.recordCLRepayment(
                response
            ).run {

                withContext(Dispatchers.Main){
                    when(this@run){
                        is Failure->
                            apiResultCallback.onFailure(this@run.exception)
                        is Success->
                            apiResultCallback.onSuccess(this@run.data)
                    }
                }
            }
        }



    }

    override fun viewCLStatement(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    ) {

        scope.launch {
            // Same pattern, for viewCLStatement; the statement comes back in the Success data.
            creditLineService.viewCLStatement(
                response
            ).run {

                withContext(Dispatchers.Main){
                    when(this@run){
                        is Failure->
                            apiResultCallback.onFailure(this@run.exception)
                        is Success->
                            apiResultCallback.onSuccess(this@run.data)
                    }
                }
            }
        }


    }
}
