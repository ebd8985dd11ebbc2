/*
 * Tests LiteOrmUtil on Robolectric's application context. The first test shows that User is stored
 * as a single row: saving a second user replaces the first. It also shows that a saved user's
 * gw_list round-trips with its fields. The second test saves two AuthApply rows, filters them by
 * the adm_user_id column and deletes one of them.
 */
package com.garreto.smart.base.utils

import com.garreto.smart.base.entity.AuthApply
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's database helper over the LiteOrm stand-in (Android SQLite). */
@RunWith(RobolectricTestRunner::class)
class LiteOrmUtilTest {

    private val orm = LiteOrmUtil.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun savedUserComesBackWithItsGatewaysAndIsReplacedByKey() {
        val user = User()
        user.userid = "10001"
        user.user_name = "demo"
        val gw = GwInfo()
        gw.gw_mac = "00124B0001A2B3C4"
        gw.gw_name = "家"
        user.gw_list = listOf(gw)
        orm.save(user)

        val again = User()
        again.userid = "10002"
        orm.save(again)

        // query by 0 returns userid 10002 and the count is 1, so the second save replaced the
        // first user instead of adding a row.
        val stored = orm.query<User>(0, User::class.java)
        assertEquals("10002", stored.userid)
        assertEquals(1, orm.query<User>(User::class.java).size)

        // Saving the first user again replaces 10002 and must bring back its nested gateway list,
        // including the non-ASCII name.
        orm.save(user)
        val back = orm.query<User>(0, User::class.java)
        assertEquals("00124B0001A2B3C4", back.gw_list!![0].gw_mac)
        assertEquals("家", back.gw_list!![0].gw_name)
    }

    @Test
    fun queryWhereAndDeleteMatchOnlyTheirRows() {
        val mine = AuthApply()
        mine.happend_time = "1"
        mine.adm_user_id = "admin"
        val other = AuthApply()
        other.happend_time = "2"
        other.adm_user_id = "someone"
        orm.save(mine)
        orm.save(other)

        val list = orm.queryWhere<AuthApply>(AuthApply::class.java, AuthApply.column.DEVICE_ADM_USER_ID, "admin")
        assertEquals(listOf("1"), list.map { it.happend_time })

        orm.delete(mine)
        // The deleted row's happend_time "1" is used as the lookup value. Null here, plus one
        // remaining row, means only that row went.
        assertNull(orm.query<AuthApply>("1", AuthApply::class.java))
        assertEquals(1, orm.query<AuthApply>(AuthApply::class.java).size)
    }
}
