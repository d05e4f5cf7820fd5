/*
 * Adapts a Kotlin lambda into an RxJava Function by delegating apply to it.
 */
package app.role

import io.reactivex.functions.Function

class FunctionWrapper<T, R>(private val function: (T) -> R) : Function<T, R> {

  override fun apply(t: T): R {
    return function.invoke(t)
  }

}
