package fennonor.android.api

/**
 * The outcome of one call to the back end: its parsed answer, or the exception that stopped it.
 */
sealed class KudosAPIResult<out T : Any> {
    data class Success<out T : Any>(val data: T) : KudosAPIResult<T>()

    data class Failure(val exception: Exception) : KudosAPIResult<Nothing>()
}
