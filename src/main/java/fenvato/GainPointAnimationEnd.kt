package fenvato

import com.renlaro.android.hhostore.home.dto.PointInfoBean

/**
 * After the point activity's gain animation, pointView shows the new point info.
 */
class GainPointAnimationEnd(private val fragment: FenvaToFragment, private val bean: PointInfoBean) : () -> Unit {
    override fun invoke() {
        fragment.pointView?.setPointInfo(bean, true)
    }
}
