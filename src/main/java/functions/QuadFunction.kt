/*
 * Declares a four-argument function type on FunctionBase, with no method of its own.
 */
package functions

import core.FunctionBase

interface QuadFunction<P1, P2, P3, P4, R> : FunctionBase<R>
