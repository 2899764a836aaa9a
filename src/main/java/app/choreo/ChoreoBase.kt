/*
 * Abstract base combining kotlinx MainCoroutineDispatcher and Delay under local alias names.
 */
package app.choreo

import kotlinx.coroutines.Delay as ChoreoCallback
import kotlinx.coroutines.MainCoroutineDispatcher as ChoreoNode

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
internal abstract class ChoreoBase : ChoreoNode(), ChoreoCallback
