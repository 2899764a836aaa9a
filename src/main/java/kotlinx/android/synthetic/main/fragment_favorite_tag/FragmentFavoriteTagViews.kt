// Stands in for the kotlin-android-extensions synthetic view accessors of fragment_favorite_tag.xml.
package kotlinx.android.synthetic.main.fragment_favorite_tag

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renlaro.android.hhostore.R

/**
 * Each accessor looks its id up in the fragment's current view on every read, with no caching.
 * Before onCreateView returns, or after the view is destroyed, the view is null and so is the
 * result.
 */
val Fragment.age_title: TextView? get() = view?.findViewById(R.id.age_title)
val Fragment.category_tag_title: TextView? get() = view?.findViewById(R.id.category_tag_title)
val Fragment.generate_guide_container: LinearLayout? get() = view?.findViewById(R.id.generate_guide_container)
val Fragment.generate_page_up: ImageView? get() = view?.findViewById(R.id.generate_page_up)
val Fragment.introduce_tip: TextView? get() = view?.findViewById(R.id.introduce_tip)
val Fragment.next_page_container: LinearLayout? get() = view?.findViewById(R.id.next_page_container)
val Fragment.rights_container: LinearLayout? get() = view?.findViewById(R.id.rights_container)
val Fragment.scrollView: ScrollView? get() = view?.findViewById(R.id.scrollView)
val Fragment.select_tip: ImageView? get() = view?.findViewById(R.id.select_tip)
val Fragment.sex_title: TextView? get() = view?.findViewById(R.id.sex_title)
/**
 * Callers must handle null, for example top_container?.visibility, since every getter returns null
 * whenever the fragment has no view.
 */
val Fragment.top_container: RelativeLayout? get() = view?.findViewById(R.id.top_container)
