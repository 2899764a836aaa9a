/*
 * Declares a three-argument function whose apply returns R.
 */
package functions

import core.FunctionBase

interface TriFunction<P1, P2, P3, R> : FunctionBase<R> {

  fun apply(p1: P1, p2: P2, p3: P3): R

}
