/*
 * A single-method callback whose implementers act in onRequestReview.
 */
package app.rating

interface CommendCallback {
    fun onRequestReview()
}
