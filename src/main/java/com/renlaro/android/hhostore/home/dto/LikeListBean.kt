/*
 * Tracks a like status, a degree capped at 7 and a mutable list of likers, finding the signed-in
 * user's entry by matching AuthSession.getUid2(). degree() fills an unset degree from that entry,
 * and resortUserTop() reorders the list in place.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep
import session.AuthSession

@Keep
data class LikeListBean(
    var totalMarkCount: Long? = null,
    var status: String? = null,
    private var _degree: Int = 0,
    val listVOList: MutableList<LikeBean>? = null
){
    fun addDegree() {
        // Called first so that an unset degree is taken from the user's list entry before the
        // increment; an entry degree of 7 stays 7 after the cap.
        degree()
        _degree++
        _degree = if (_degree > 7) 7 else _degree
    }

    /** Falls back to the current user's degree from the list when none is set yet. */
    fun degree(): Int {
        if (_degree==0&&!listVOList.isNullOrEmpty()){
            // Every entry is scanned with no early exit, so if the user id appears more than once,
            // the last match's degree wins.
            for (likeBean in listVOList){
                likeBean.userId.let {
                    if (it==AuthSession.getUid2()){
                        _degree= likeBean.degree
                    }
                }
            }
        }
        return _degree
    }

    fun isLike(): Boolean = LIKE == status

    /** Moves the current user's entry to the top of the list. */
    fun resortUserTop() {
        if (listVOList.isNullOrEmpty()) return

        var currentUserBean: LikeBean? = null
        val iterator = listVOList.iterator()
        while (iterator.hasNext()) {
            val likeBean = iterator.next()
            likeBean.userId.let {
                if (it == AuthSession.getUid2()) {
                    // Removing through the iterator avoids a ConcurrentModificationException;
                    // every match is removed, but only the last one is put back at index 0.
                    iterator.remove()
                    currentUserBean = likeBean
                }
            }
        }
        currentUserBean?.let { listVOList.add(0, it) }
    }

    fun setDegree(degree: Int) {
        _degree = degree
    }

    fun setLike(b: Boolean) {
        // Only true stores LIKE, so isLike() is false after setLike(false) and also while status
        // is still null.
        status = when (b) {
            true -> LIKE
            else -> UNLIKE
        }
    }

    companion object {
        private const val LIKE = "LIKE"
        private const val UNLIKE = "UNLIKE"
    }
}
