/*
 * Null-safe reads: an unset LiveData is not true, and a null Int is 0.
 */
package v7

import androidx.lifecycle.LiveData

fun LiveData<Boolean>.isTrue(): Boolean = value == true

fun Int?.orZero(): Int = this ?: 0
