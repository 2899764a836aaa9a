package app.choreo

import app.dispatch.ChoreoCallback
import app.dispatch.ChoreoNode

/**
 * One type that is both a ChoreoNode and its own ChoreoCallback.
 */
internal abstract class ChoreoBase : ChoreoNode(), ChoreoCallback
