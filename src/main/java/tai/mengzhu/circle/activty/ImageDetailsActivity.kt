/*
 * Shows a swipeable list of image URLs passed in the intent, starting at a given index, and lets
 * the user save the current one. start puts the list under "data" and the index under "position",
 * and initViews reads both back. Tapping an image loads it with Glide as a bitmap, scales it on a
 * worker thread and shows it in ivImage on the UI thread. The download button asks for write
 * permission, then either reports an existing file or downloads behind a progress dialog.
 */
package tai.mengzhu.circle.activty

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jinjhm.xnaoiu.iga.R
import com.quexin.pickmedialib.PickMediaUtils
import com.quexin.pickmedialib.util.permission.PermissionUtil
import java.io.File
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_image_details.*
import org.jetbrains.anko.startActivity
import tai.mengzhu.circle.App
import tai.mengzhu.circle.util.DownloadListener
import tai.mengzhu.circle.util.ImageLoader
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.ImageDetailsAdapter

class ImageDetailsActivity : AdActivity() {

    private lateinit var adapter: ImageDetailsAdapter


    override val layoutId: Int
        get() = R.layout.activity_image_details

    /**
     * This screen turns off the ad that AdActivity can show.
     */
    override val shouldShowAd: Boolean
        get() = false

    override fun initViews() {
        ibBack.setOnClickListener { v -> finish() }

        val urls = intent.getStringArrayListExtra("data")
        val position = intent.getIntExtra("position", 0)
        // Returning here leaves adapter unassigned, so the code below only runs with a non-empty
        // list.
        if (urls == null || urls.isEmpty()) {
            finish()
            return
        }
        adapter = ImageDetailsAdapter(this)
        recyclerView.setAdapter(adapter)
        adapter.setImageUrls(urls)
        adapter.setListener(object : ImageDetailsAdapter.OnImageClickListener {
            override fun onImageClick(url: String) {
                loadBitmap(url)
            }
        })
        // The index defaults to 0 when the intent has no "position" extra.
        recyclerView.scrollToPosition(position)
        ibDownload.setOnClickListener { v ->
            PermissionUtil.requestWriteFile(this@ImageDetailsActivity, "保存下载壁纸",
                    object : PermissionUtil.OnPermissionResultListener {
                        override fun onAllow() {
                            val url = adapter.getCurrentUrl()
                            val root = App.getContext().downloadPath
                            val path = root + url.substring(url.lastIndexOf("/"))
                            // 同名文件已存在则不再下载
                            if (File(path).exists()) {
                                showTipOnView(ibBack, "已下载！")
                                return
                            }
                            downloadWallpaper(url, path)
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE")
        }
    }

    companion object {
        /**
         * A null context does nothing, so callers need no null check.
         */
        fun start(context: Context?, position: Int, data: MutableList<String>) {
            if (context != null) {
                context.startActivity<ImageDetailsActivity>(
                        "data" to data,
                        "position" to position)
            }
        }
    }

    private fun downloadWallpaper(url: String, dest: String) {
        showProgress("")
        ImageLoader.COMPANION.load(this, url, dest, object : DownloadListener {
            override fun onSuccess(destAddr: String) {
                Toast.makeText(baseActivity, "下载成功", Toast.LENGTH_SHORT).show()
                dismissProgress()
            }

            // On failure only the dialog closes; the user sees no message.
            override fun onError() {
                dismissProgress()
            }
        })
    }

    /**
     * 加载url
     */
    private fun loadBitmap(url: String) {
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Scaling runs off the main thread, but setImageBitmap must run on the UI
                        // thread, so the result is posted back with runOnUiThread.
                        thread {
                            val bitmap = PickMediaUtils.scale(context, resource)
                            runOnUiThread { ivImage.setImageBitmap(bitmap) }
                        }
                    }
                })
    }
}
