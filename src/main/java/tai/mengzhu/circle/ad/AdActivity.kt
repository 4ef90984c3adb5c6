/*
 * Base for screens whose onCreate sets the layout the subclass names, binds views, then calls
 * initViews and initData in that order. Subclasses fill those hooks rather than overriding
 * onCreate. It also keeps at most one loading dialog referenced at a time and offers short tips
 * that close themselves.
 */
package tai.mengzhu.circle.ad

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * 页面基类（广告不在此重建，shouldShowAd 仅声明）
 */
abstract class AdActivity : AppCompatActivity() {

    /**
     * Both are set to this in onCreate. Reading baseActivity or context before then throws,
     * because the fields are lateinit.
     */
    protected lateinit var mActivity: AdActivity
    protected lateinit var mContext: Context

    private var progressDialog: QMUITipDialog? = null

    protected abstract val layoutId: Int

    protected open val shouldShowAd: Boolean
        get() = true

    val baseActivity: AdActivity
        get() = mActivity

    val context: Context
        get() = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        mContext = this
        setContentView(layoutId)
        ButterKnife.bind(this)
        initViews()
        initData()
    }

    protected open fun initViews() {}

    protected open fun initData() {}

    fun showProgress(msg: String) {
        // Dismissing first stops a second call from leaving the earlier loading dialog on screen
        // with no reference left to close it.
        dismissProgress()
        progressDialog = showTip(QMUITipDialog.Builder.ICON_TYPE_LOADING, msg)
    }

    fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun showTipOnView(view: View, msg: String) {
        val tipDialog = showTip(QMUITipDialog.Builder.ICON_TYPE_NOTHING, msg)
        // The tip closes itself 1500 ms later through a callback posted on the given view.
        view.postDelayed({ tipDialog.dismiss() }, 1500)
    }

    private fun showTip(iconType: Int, msg: String): QMUITipDialog {
        val dialog = QMUITipDialog.Builder(this)
            .setIconType(iconType)
            .setTipWord(msg)
            .create()
        dialog.show()
        return dialog
    }
}
