/*
 * Screen that lists material categories; tapping an enabled category opens MaterialManageActivity
 * with that category's ordinal as an extra. On every resume, a background task asks
 * MaterialCenterStore whether each of eight fixed types has any entries. It then hands the
 * resulting beans to the adapter on the main thread, so a category becomes tappable again once
 * materials of that type exist.
 */
package com.drarotro.videostudio.ui.editor.materialManage

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.bigshot.base.BaseActivity
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.MaterialCenterStore
import com.kwai.common.android.StatusBarUtil
import com.drarotro.R
import com.drarotro.VNICore.MediaConfig

class MaterialTypeActivity: BaseActivity() {
    private lateinit var adapter: MaterialTypeRvAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this,resources.getColor(R.color.color_1F1F1F))
        window.navigationBarColor = Color.BLACK
        setContentView(R.layout.activity_material_type)
        findViewById<ImageView>(R.id.back_btn)!!.setOnClickListener {
            this.finish()
        }
        val layoutManager = LinearLayoutManager(this)
        adapter = MaterialTypeRvAdapter(object : OnTypeClickListener {
            override fun onTypeClick(type: MaterialEntityType) {
                val intent = Intent(this@MaterialTypeActivity,MaterialManageActivity::class.java)
                // Sends the enum ordinal, so the receiving screen must map it back using the same
                // MaterialEntityType order.
                intent.putExtra(MediaConfig.MATERIAL_TYPE_KEY,type.ordinal)
                startActivity(intent)
            }
        })
        findViewById<RecyclerView>(R.id.material_type_recyclerview)!!.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.material_type_recyclerview)!!.adapter = adapter

    }

    override fun getPageName(): String {
        return "MATERIAL_MANAGEMENT"
    }

    override fun onResume() {
        super.onResume()
        // Store lookups run on RxJava's io scheduler, and the adapter is updated only back on the
        // UI thread.
        io.reactivex.schedulers.Schedulers.io().scheduleDirect(Runnable {
            // The order of this list sets the row order on screen.
            val arrayList = arrayListOf<MaterialEntityType>(MaterialEntityType.STICKER,MaterialEntityType.TITLES,MaterialEntityType.MUSIC,MaterialEntityType.AUDIO_EFFECT
                ,MaterialEntityType.FILTER,MaterialEntityType.VIDEO,MaterialEntityType.PICTURE,MaterialEntityType.SUIT)
            val list = arrayListOf<MaterialTypeBean>()
            arrayList.forEach {
                // A type is clickable only when the store returns at least one entry for its
                // value.
                val clickable = MaterialCenterStore.findByType(it.value).isNotEmpty()
                list.add(MaterialTypeBean(it,clickable))
            }
            runOnUiThread {
                adapter.setItems(list)
            }
        })

    }

    override fun finish() {
        super.finish()
        // Called after super.finish so it replaces the default transition: no enter animation,
        // with dialog_exit as the exit animation.
        overridePendingTransition(0, R.anim.dialog_exit)
    }
}
