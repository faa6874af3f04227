/*
 * Tests DatabaseModel directly, with no screen: user rows are inserted, updated and deleted by
 * account, and exercise rows are replaced by their day. The writes complete in the background, so
 * each one is followed by idle() before the result is read through an RxJava test observer.
 */
package com.velvovan.compass

import com.velvovan.compass.mvp.model.DatabaseModel
import com.velvovan.compass.mvp.model.entity.db.ExerciseDb
import com.velvovan.compass.mvp.model.entity.db.userDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

class DatabaseTest : AppTest() {
    private val model by lazy { DatabaseModel(RuntimeEnvironment.getApplication()) }

    /**
     * awaitCount(1) waits, up to the observer's default timeout, for the first emission.
     */
    private fun user(account: String) = model.getUser(account).test().awaitCount(1).values()

    @Test
    fun userRowsAreInsertedUpdatedAndDeleted() {
        model.insertUser(userDb(userAccount = "13800000000", userName = "小明"))
        idle()
        val stored = user("13800000000").single()
        assertEquals("小明", stored.userName)

        // copy keeps the account, so the update applies to the row just stored.
        model.updateUserInfo(stored.copy(userName = "小红", qq = "QQ号"))
        idle()
        assertEquals(listOf("小红", "QQ号"), user("13800000000").single().let { listOf(it.userName, it.qq) })

        model.deleteUser()
        idle()
        // After the delete, the query must emit nothing within 300 ms.
        assertEquals(0, model.getUser("13800000000").test().awaitDone(300, TimeUnit.MILLISECONDS).valueCount())
    }

    @Test
    fun exerciseRowsAreReplacedByTheirDay() {
        // The id equals the day, so the third write (day 1, 30 steps) replaces the first, and the
        // result holds one row per day, ordered by day.
        listOf(1 to 10, 2 to 20, 1 to 30).forEach { (day, steps) ->
            model.updateExercise(ExerciseDb().apply { id = day.toLong(); whichDay = day; stepCount = steps })
            idle()
        }
        val rows = model.getExerciseData().test().awaitCount(1).values().single()
        assertEquals(listOf(1 to 30, 2 to 20), rows.map { it.whichDay to it.stepCount })
    }
}
