/*
 * Gives app.feedback.SoundEffectPlayer the name SoundPlayer in this package; both names are the
 * same type.
 */
package sound

typealias SoundPlayer = app.feedback.SoundEffectPlayer
