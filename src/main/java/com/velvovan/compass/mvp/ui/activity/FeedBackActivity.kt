/*
 * Hosts the feedback form and forwards all its work to FeedBackPresenter: tapping the image opens
 * the gallery, submit reads both text fields, and the gallery result comes back through
 * onActivityResult to the presenter. After an image upload, uploadSuccess reads the fields again,
 * so the text as it stands when the upload finishes is what gets sent.
 */
package com.velvovan.compass.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jess.arms.di.component.AppComponent
import com.velvovan.compass.R
import com.velvovan.compass.app.BaseActivity
import com.velvovan.compass.di.component.DaggerFeedBackComponent
import com.velvovan.compass.di.module.FeedBackModule
import com.velvovan.compass.mvp.contract.FeedBackContract
import com.velvovan.compass.mvp.presenter.FeedBackPresenter
import com.velvovan.compass.utils.setOnclick

/**
 * 意见反馈界面
 */
class FeedBackActivity : BaseActivity<FeedBackPresenter>(), FeedBackContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerFeedBackComponent
            .builder()
            .appComponent(appComponent)
            .feedBackModule(FeedBackModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_feedback
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onViewClicked() {
        setOnclick(
            findViewById<ImageView>(R.id.feedback_back),
            findViewById<ImageView>(R.id.feedback_image),
            findViewById<TextView>(R.id.feedback_submit)
        ) {
            when (it.id) {
                R.id.feedback_image -> mPresenter?.selectPhoto()
                R.id.feedback_submit -> mPresenter?.submit(describ(), contactway())
                R.id.feedback_back -> finish()
            }
        }
    }

    //图片上传成功, 带图片地址提交反馈
    override fun uploadSuccess(result: String) {
        // result is the string emitted by the upload and is sent as the feedback's imgUrl.
        mPresenter?.feedback(describ(), result, contactway())
    }

    /**
     * The presenter uses this to start the gallery pick, load the preview and finish the screen.
     */
    override fun getActivity(): FragmentActivity = this

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // feedback_image is both the tap target for picking and the view the presenter loads the
        // chosen picture into.
        mPresenter?.onActivityResult(requestCode, resultCode, data, findViewById(R.id.feedback_image))
    }

    /**
     * Read fresh on each call. Empty fields give empty strings, and nothing here rejects them.
     */
    private fun describ(): String = findViewById<EditText>(R.id.feedback_content).text.toString()

    private fun contactway(): String = findViewById<EditText>(R.id.feedback_contact).text.toString()
}
