package base

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
    open fun getPageName(): String = javaClass.name
}
