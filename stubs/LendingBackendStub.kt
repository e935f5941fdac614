// A plain stand-in for the lending back end, which cannot be had here: the JDK's built-in HTTP
// server answering each path that Kudos calls, computed from the request. No auth, no persistence.
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID

/**
 * Listens on 127.0.0.1 at [port] (0 for a free one) until [stop].
 */
class LendingBackendStub(port: Int = 0) {

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The CKYC records that searches gave, by CKYC number: id type and id number. */
    private val ckycRecords = HashMap<String, Map<String, Any?>>()

    /** One record each for the credit line, lending and term loans, by the path's first part. */
    private val records = HashMap<String, MutableMap<String, Any?>>()

    val baseUrl = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                synchronized(this) { answer(exchange) }
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val text = exchange.requestBody.readBytes().decodeToString()
        @Suppress("UNCHECKED_CAST")
        val body = (gson.fromJson(text, Map::class.java) ?: emptyMap<String, Any?>()) as Map<String, Any?>
        val path = exchange.requestURI.path.trim('/')
        when (path) {
            "verification/pan" -> {
                val pan = body["pan"] as? String
                if (pan.isNullOrBlank()) return send(exchange, 400, mapOf("error" to "pan is blank"))
                send(exchange, 200, mapOf("pan" to pan, "valid" to PAN_FORM.matches(pan)))
            }
            "verification/ckyc/search" -> {
                val idNumber = body["idNumber"] as? String
                if (idNumber.isNullOrBlank()) return send(exchange, 400, mapOf("error" to "idNumber is blank"))
                val ckycNumber = "%014d".format(idNumber.hashCode().toLong() and 0xffffffffL)
                ckycRecords[ckycNumber] = mapOf("idType" to body["idType"], "idNumber" to idNumber)
                send(exchange, 200, mapOf("ckycNumber" to ckycNumber))
            }
            "verification/ckyc/download" -> {
                val ckycNumber = body["ckycNumber"] as? String
                val record = ckycRecords[ckycNumber]
                    ?: return send(exchange, 404, mapOf("error" to "unknown ckycNumber"))
                send(exchange, 200, record + mapOf("ckycNumber" to ckycNumber, "dateOfBirth" to body["dateOfBirth"]))
            }
            "adhaar/captcha" -> {
                val code = List(6) { CAPTCHA_LETTERS.random() }.joinToString("")
                val image = Base64.getEncoder().encodeToString(code.toByteArray())
                send(exchange, 200, mapOf("captchaImage" to image, "transactionId" to UUID.randomUUID().toString()))
            }
            else -> {
                if (path !in RECORD_PATHS) return send(exchange, 404, mapOf("error" to "no such path"))
                val record = records.getOrPut(path.substringBefore('/')) { LinkedHashMap() }
                record.putAll(body)
                send(exchange, 200, record)
            }
        }
    }

    private fun send(exchange: HttpExchange, status: Int, answer: Any) {
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private companion object {
        val PAN_FORM = Regex("[A-Z]{5}[0-9]{4}[A-Z]")
        val CAPTCHA_LETTERS = ('A'..'Z') + ('0'..'9')
        val RECORD_PATHS = setOf(
            "creditline/limit/set", "creditline/limit/get", "creditline/limit/update",
            "creditline/usage", "creditline/repayment", "creditline/statement",
            "lending/loan/request", "lending/borrower", "lending/loan/status", "lending/documents/status",
            "termloans/schedule", "termloans/repayment"
        )
    }
}
