/*
 * Drives every public service call end to end against one LendingBackendStub server, started once
 * for the class. Each call's callback is awaited on the test thread, and the test checks that it
 * arrived on the thread behind Dispatchers.Main. The server merges each body into one record per
 * service group, so later calls read what earlier ones sent. Those records also carry over between
 * tests. A separate KudosCallback aimed at a closed port covers network failure.
 */
package fennonor.android.api.callback

import fennonor.android.api.Kudos
import fennonor.android.api.callback.result.KudosApiResultCallback
import fennonor.android.api.model.ResponseObject
import fennonor.android.api.model.adhaarxml.OfflineAdhaarXml
import fennonor.android.api.model.ckyc.ckycdownloadjson.CKYCDownload
import fennonor.android.api.model.ckyc.ckycdownloadjson.CKYCDownloadResponse
import fennonor.android.api.model.ckyc.ckycsearch.CKYCSearch
import fennonor.android.api.model.ckyc.ckycsearch.CKYCSearchResponse
import fennonor.android.api.model.panverification.PanVerificationNumber
import fennonor.android.api.model.panverification.PanVerificationResponse
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.HttpException
import stubs.LendingBackendStub

/**
 * Each call goes through KudosCallback, Kudos and HTTP to the back end's stand-in, and its
 * callback must run on the tests' main thread.
 */
class KudosCallbackTest {

    @Test
    fun verifyPanAnswersValidityAndFailsOnBlankPan() {
        val answer = await<PanVerificationResponse> {
            callback.verificationService.verifyPan(PanVerificationNumber("ABCDE1234F"), it)
        }
        assertEquals(PanVerificationResponse("ABCDE1234F", true), answer.getOrThrow())

        val blank = await<PanVerificationResponse> {
            callback.verificationService.verifyPan(PanVerificationNumber(" "), it)
        }
        // An error status reaches onFailure as Retrofit's HttpException, whose code() gives the
        // status back.
        assertEquals(400, (blank.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun downloadCkycGivesTheRecordThatSearchFoundAndFailsOnUnknownNumber() {
        val found = await<CKYCSearchResponse> {
            callback.verificationService.searchCkyc(CKYCSearch("PAN", "ABCDE1234F"), it)
        }.getOrThrow()
        val record = await<CKYCDownloadResponse> {
            // The download works only after the search, because the server keeps the record under
            // the number the search returned.
            callback.verificationService.downloadCkyc(CKYCDownload(found.ckycNumber, "1990-01-31"), it)
        }
        assertEquals(CKYCDownloadResponse(found.ckycNumber, "PAN", "ABCDE1234F", "1990-01-31"), record.getOrThrow())

        val unknown = await<CKYCDownloadResponse> {
            callback.verificationService.downloadCkyc(CKYCDownload("no-such-number", "1990-01-31"), it)
        }
        assertEquals(404, (unknown.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun getAdhaarCaptchaGivesCaptchaAndTransaction() {
        val captcha = await<OfflineAdhaarXml> { callback.adhaarService.getAdhaarCaptcha(it) }.getOrThrow()
        assertTrue(captcha.captchaImage.isNotBlank())
        assertTrue(captcha.transactionId.isNotBlank())
    }

    @Test
    fun creditLineCallsReachTheBackEnd() {
        val service = callback.creditLineService
        send(service::setCreditLimit, "creditLimit" to 50000)
        // Gson reads every JSON number in an untyped map as a Double, on both server and client,
        // so the 50000 sent comes back as 50000.0.
        assertEquals(50000.0, send(service::getCreditLimit)["creditLimit"])

        val calls = mapOf(
            "updatedLimit" to service::updateCreditLimit,
            "usage" to service::recordCLUsage,
            "repayment" to service::recordCLRepayment,
            "statementMonth" to service::viewCLStatement
        )
        // Each call merges its field into the server's credit-line record and gets the whole
        // record back, so the field returns as sent. The field name serves as the assertion
        // message.
        for ((field, call) in calls) {
            assertEquals(field, "sent", send(call, field to "sent")[field])
        }
    }

    @Test
    fun lendingCallsFollowTheLoanRequest() {
        val service = callback.lendingService
        send(service::makeLoanRequest, "loanAmount" to 100000)
        // makeLoanRequest and getBorrowerInfo share the lending record, so loanAmount from the
        // request shows up here.
        assertEquals(100000.0, send(service::getBorrowerInfo, "borrowerId" to "B1")["loanAmount"])
        // checkLoanStatus sends no body, yet it sees the borrowerId written by the previous call.
        assertEquals("B1", send(service::checkLoanStatus)["borrowerId"])
        assertEquals("uploaded", send(service::checkDocumentUploadStatus, "panCard" to "uploaded")["panCard"])
    }

    @Test
    fun termLoanCallsFollowTheRepaymentSchedule() {
        val service = callback.termLoansService
        send(service::createRepaymentSchedule, "tenureMonths" to 12)
        assertEquals(12.0, send(service::getRepaymentSchedule)["tenureMonths"])
        val update = send(service::getRepaymentUpdate, "paidInstalments" to 1)
        // The schedule and repayment calls write one term-loan record, so the update carries both
        // fields.
        assertEquals(listOf(12.0, 1.0), listOf(update["tenureMonths"], update["paidInstalments"]))
    }

    @Test
    fun getInstanceKeepsTheFirstInstance() {
        // The test expects getInstance to ignore later arguments; this Kudos, aimed at port 1, is
        // never called.
        assertSame(callback, KudosCallback.getInstance(Kudos("http://127.0.0.1:1/")))
    }

    @Test
    fun unreachableBackEndReachesOnFailure() {
        // Binding port 0 takes a free port, and use closes it at once, so nothing listens there
        // when the call connects.
        val closedPort = ServerSocket(0, 1, null).use { it.localPort }
        // Built with the constructor, since getInstance would hand back the shared instance.
        val unreachable = KudosCallback(Kudos("http://127.0.0.1:$closedPort/"))
        val answer = await<PanVerificationResponse> {
            unreachable.verificationService.verifyPan(PanVerificationNumber("ABCDE1234F"), it)
        }
        assertFalse(answer.isSuccess)
    }

    companion object {
        private lateinit var backend: LendingBackendStub
        private lateinit var mainExecutor: ExecutorService
        private lateinit var mainThread: Thread
        private lateinit var callback: KudosCallback

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            backend = LendingBackendStub()
            // The executor creates its one thread on the first task; the factory records that
            // thread so await can compare against it.
            mainExecutor = Executors.newSingleThreadExecutor { Thread(it, "test-main").also { mainThread = it } }
            Dispatchers.setMain(mainExecutor.asCoroutineDispatcher())
            // Per getInstanceKeepsTheFirstInstance, this points at the local server only if no
            // getInstance ran earlier in the JVM.
            callback = KudosCallback.getInstance(Kudos(backend.baseUrl))
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            // resetMain restores the default Main for later test classes, and shutdown lets the
            // executor's thread end.
            Dispatchers.resetMain()
            mainExecutor.shutdown()
            backend.stop()
        }

        /**
         * Starts a call, waits for its callback with a time bound, and checks that it ran on the
         * main thread.
         */
        private fun <T : Any> await(call: (KudosApiResultCallback<T>) -> Unit): Result<T> {
            val outcome = CompletableFuture<Pair<Result<T>, Thread>>()
            call(object : KudosApiResultCallback<T> {
                override fun onSuccess(result: T) {
                    // Pairs the result with the thread that delivered it. complete ignores any
                    // second call, so only the first callback counts.
                    outcome.complete(Result.success(result) to Thread.currentThread())
                }

                override fun onFailure(failure: Throwable) {
                    outcome.complete(Result.failure<T>(failure) to Thread.currentThread())
                }
            })
            // Waits at most ten seconds, so a callback that never comes fails the test with
            // TimeoutException instead of hanging it.
            val (result, thread) = outcome.get(10, TimeUnit.SECONDS)
            assertSame(mainThread, thread)
            return result
        }

        /** Sends [fields] through one ResponseObject call and returns its answer. */
        private fun send(
            call: (ResponseObject, KudosApiResultCallback<ResponseObject>) -> Unit,
            vararg fields: Pair<String, Any>
        ): ResponseObject = await<ResponseObject> { call(ResponseObject(mapOf(*fields)), it) }.getOrThrow()
    }
}
