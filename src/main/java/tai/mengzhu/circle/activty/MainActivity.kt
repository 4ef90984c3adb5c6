/*
 * Home screen that fills a vertical list with one row per image type read from DbHelper, each row
 * holding up to six images of that type. Tapping an image opens the detail viewer at that image's
 * index within the row's images. Tapping a row opens the screen for its type.
 */
package tai.mengzhu.circle.activty

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jinjhm.xnaoiu.iga.R
import kotlinx.android.synthetic.main.activity_main.*
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.Tab4Adapter
import tai.mengzhu.circle.entity.Tab4Model
import tai.mengzhu.circle.fragment.Tab4SubAdapter
import tai.mengzhu.circle.util.DbHelper

class MainActivity : AdActivity() {

    override val layoutId: Int
        get() = R.layout.activity_main

    override fun initViews() {
        val adapter = Tab4Adapter()
        adapter.setListener(Tab4SubAdapter.OnImagesClickListener { imgs, position ->
            ImageDetailsActivity.start(this, position, imgs)
        })
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(a: BaseQuickAdapter<*, *>, view: View, position: Int) {
                MoreActivity.start(this@MainActivity, adapter.getItem(position).type)
            }
        })
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Runs on the main thread during onCreate and makes one query for the types plus one query
        // per type, each capped at six images.
        adapter.setList(DbHelper.queryTypes().map { Tab4Model(it, DbHelper.queryImagesByType(it, 6)) })
    }
}
