/*
 * Three-state result type. map transforms only a Success value, while Empty and Failure return
 * themselves unchanged, which type-checks because they are Result<Nothing> and T is covariant.
 */
package app.network.monitor

sealed class Result<out T : Any> {
    abstract fun <S : Any> map(f: (T) -> S): Result<S>

    object Empty : Result<Nothing>() {
        override fun <S : Any> map(f: (Nothing) -> S): Result<S> = this
    }

    data class Success<out T : Any>(val value: T) : Result<T>() {
        override fun <S : Any> map(f: (T) -> S): Result<S> =
            Success(f(value))
    }

    data class Failure(val error: Throwable) : Result<Nothing>() {
        override fun <S : Any> map(f: (Nothing) -> S): Result<S> = this
    }
}
