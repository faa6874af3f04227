// Gives UserActivity the view properties that the retired Kotlin Android Extensions plugin generated for the
// layout activity_user (kotlinx.android.synthetic.main.activity_user.*): each one looks its view up by id.
package kotlinx.android.synthetic.main.activity_user

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.velvovan.compass.R

val Activity.user_head: ImageView
    get() = findViewById(R.id.user_head)

val Activity.user_name_et: EditText
    get() = findViewById(R.id.user_name_et)

val Activity.user_sex: TextView
    get() = findViewById(R.id.user_sex)

val Activity.user_wechat: TextView
    get() = findViewById(R.id.user_wechat)

val Activity.user_qq: TextView
    get() = findViewById(R.id.user_qq)

val Activity.user_phone: TextView
    get() = findViewById(R.id.user_phone)

val Activity.user_back: ImageView
    get() = findViewById(R.id.user_back)

val Activity.user_save: TextView
    get() = findViewById(R.id.user_save)
