package app.base

/**
 * Base of the sequence helpers; holds no state of its own.
 */
open class SequencesBase
