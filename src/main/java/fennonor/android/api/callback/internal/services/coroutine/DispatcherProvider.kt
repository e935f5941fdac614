/*
 * Groups the main, default and IO coroutine dispatchers into one value; any of them can be
 * replaced when it is constructed.
 */
package fennonor.android.api.callback.internal.services.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class DispatcherProvider(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val default: CoroutineDispatcher = Dispatchers.Default,
    val io: CoroutineDispatcher = Dispatchers.IO
)
