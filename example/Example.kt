/*
 * Runs three calls in order through KudosCallback against a local LendingBackendStub server and
 * prints each outcome. Dispatchers.Main is set first: a plain JVM has no Main dispatcher, and the
 * tests expect callbacks to run on it. printResult blocks the caller until each callback fires.
 * That keeps the calls in order, so getCreditLimit reads the limit just set.
 */
package example

import fennonor.android.api.Kudos
import fennonor.android.api.callback.KudosCallback
import fennonor.android.api.callback.result.KudosApiResultCallback
import fennonor.android.api.model.ResponseObject
import fennonor.android.api.model.panverification.PanVerificationNumber
import fennonor.android.api.model.panverification.PanVerificationResponse
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.test.setMain
import stubs.LendingBackendStub

/**
 * Verifies a PAN, sets and then gets a credit limit, against the back end's stand-in.
 */
fun main() {
    val backend = LendingBackendStub()
    // Where an Android app's main thread would be.
    Dispatchers.setMain(Executors.newSingleThreadExecutor { Thread(it, "main") }.asCoroutineDispatcher())
    val kudosCallback = KudosCallback.getInstance(Kudos(backend.baseUrl))

    printResult<PanVerificationResponse>("verifyPan") {
        kudosCallback.verificationService.verifyPan(PanVerificationNumber("ABCDE1234F"), it)
    }
    printResult<ResponseObject>("setCreditLimit") {
        kudosCallback.creditLineService.setCreditLimit(ResponseObject(mapOf("creditLimit" to 50000)), it)
    }
    printResult<ResponseObject>("getCreditLimit") {
        kudosCallback.creditLineService.getCreditLimit(ResponseObject(), it)
    }

    backend.stop()
    // The executor's thread is not a daemon and is never shut down, so the JVM would not end once
    // main returns.
    exitProcess(0)
}

/**
 * Starts a call and waits until its callback has printed what it received.
 */
private fun <T : Any> printResult(name: String, call: (KudosApiResultCallback<T>) -> Unit) {
    val done = CountDownLatch(1)
    call(object : KudosApiResultCallback<T> {
        override fun onSuccess(result: T) {
            println("$name: $result")
            done.countDown()
        }

        override fun onFailure(failure: Throwable) {
            println("$name failed: $failure")
            done.countDown()
        }
    })
    done.await()
}
