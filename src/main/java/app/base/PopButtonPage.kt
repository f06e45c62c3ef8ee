package app.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.sheet.BindingSheetPage
import com.zennodor.stay.ui.widget.STPopButtonLayout

/**
 * Sheet page that shows an already set-up STPopButtonLayout (title, content and the confirm /
 * cancel buttons wired to its PopButtonCallback) as its whole content.
 */
class PopButtonPage(val layout: STPopButtonLayout?) : BindingSheetPage<ViewBinding>() {

    constructor() : this(null)

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val content = layout ?: throw IllegalStateException("PopButtonPage has no layout")
        (content.parent as? ViewGroup)?.removeView(content)
        return ViewBinding { content }
    }
}
