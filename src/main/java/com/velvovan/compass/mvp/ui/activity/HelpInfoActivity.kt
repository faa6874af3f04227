/*
 * Lists help entries in a vertical RecyclerView and closes on its back button. initData attaches
 * the adapter to the list before asking the presenter to fill it, so the results land in an
 * adapter that is already shown.
 */
package com.velvovan.compass.mvp.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.di.component.AppComponent
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseActivity
import com.velvovan.compass.di.component.DaggerHelpInfoComponent
import com.velvovan.compass.di.module.HelpInfoModule
import com.velvovan.compass.mvp.contract.HelpInfoContract
import com.velvovan.compass.mvp.presenter.HelpInfoPresenter
import com.velvovan.compass.mvp.ui.adapter.HelpInfoAdapter
import com.velvovan.compass.utils.setOnclick

/**
 * 帮助中心界面
 */
class HelpInfoActivity : BaseActivity<HelpInfoPresenter>(), HelpInfoContract.View {

    /**
     * Created on first use in initData and shared with the presenter, which fills it.
     */
    private val adapter: HelpInfoAdapter by lazy { HelpInfoAdapter() }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHelpInfoComponent
            .builder()
            .appComponent(appComponent)
            .helpInfoModule(HelpInfoModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_help_info
    }

    override fun initData(savedInstanceState: Bundle?) {
        val recycler = findViewById<RecyclerView>(R.id.help_recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // Runs after injection in BaseActivity.onCreate. If mPresenter is null, the list stays
        // empty.
        mPresenter?.getHelpInfo(adapter)
    }

    override fun onViewClicked() {
        setOnclick(findViewById<ImageView>(R.id.help_back)) {
            when (it.id) {
                R.id.help_back -> finish()
            }
        }
    }
}
