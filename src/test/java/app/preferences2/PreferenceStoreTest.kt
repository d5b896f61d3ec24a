/*
 * PreferenceStore is built through four constructors, each for a different job. One saves,
 * replaces, reads and deletes rows of a Room preferences table. One checks the inputs for billing
 * flow params. One animates a vector of floats component by component from a FloatSpec each. One
 * sets the page accessibility actions of a ViewPager2 from its position and orientation. Each test
 * builds only the collaborators its constructor needs.
 */
package app.preferences2

import android.database.sqlite.SQLiteDatabase
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.viewpager2.widget.ViewPager2
import animation.ComponentSpecs
import animation.FloatSpec
import animation.Frame
import app.misc.SubscriptionUpdateBuilder
import app.ranges.ProductDetails
import app.ranges.RangeParams
import com.urbanairship.PreferenceData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pageractions.NextPageCommand
import pageractions.PreviousPageCommand
import roomadapters.PreferenceInsertAdapter
import roomstatements.DeletePreferenceStatement

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {

    /**
     * An in-memory SQLite database, from a null path, whose preferences table uses _id as primary
     * key; it is wrapped in an anonymous RoomDatabase for the store.
     */
    private fun database(): RoomDatabase {
        val sqlite = SQLiteDatabase.create(null)
        sqlite.execSQL("CREATE TABLE preferences (_id TEXT PRIMARY KEY NOT NULL, value TEXT)")
        return object : RoomDatabase(sqlite) {}
    }

    @Test
    fun preferencesAreSavedReplacedReadAndDeleted() {
        val db = database()
        val store = PreferenceStore(db, PreferenceInsertAdapter(db), DeletePreferenceStatement(db), null)
        store.savePreference(PreferenceData("a", "1"))
        store.savePreference(PreferenceData("b", "2"))
        // A second save under "a" replaces the row instead of adding one, so two ids remain and
        // "a" reads "3".
        store.savePreference(PreferenceData("a", "3"))

        assertEquals("3", store.getPreferenceById("a")!!.value)
        assertNull(store.getPreferenceById("missing"))
        // Sorted because the order of the ids is not fixed.
        assertEquals(listOf("a", "b"), store.getPreferenceIds().sorted())
        assertEquals(2, store.getAllPreferences().size)

        store.deletePreference("a")
        assertNull(store.getPreferenceById("a"))
        assertEquals(listOf("b"), store.getPreferenceIds())
    }

    private fun product(json: String) = RangeParams(ProductDetails(JSONObject(json)))

    @Test
    fun billingParamsNeedProductsAndTheOldPurchaseUnlessOptional() {
        val update = SubscriptionUpdateBuilder()
        try {
            // An empty product list is rejected first, with this exact message.
            PreferenceStore("acc", "prof", ArrayList<Any>(), update).buildBillingParams()
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("Details of the products must be provided.", e.message)
        }
        val products = arrayListOf<Any?>(product("""{"packageName":"uk.pkg"}"""))
        try {
            // With products but no old purchase token, and the token not marked optional, building
            // still fails with a "must be provided." message.
            PreferenceStore("acc", "prof", products, update).buildBillingParams()
            fail()
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.endsWith("must be provided."))
        }

        // Once the token is optional, the params build; packageNamePresent is true because the
        // product JSON has a packageName.
        update.tokenOptional = true
        val info = PreferenceStore("acc", "prof", products, update).buildBillingParams()
        assertTrue(info.packageNamePresent)
        assertEquals("acc", info.accountId)
        assertEquals(1, info.productParamsList!!.size)

        update.oldPurchaseToken = "token"
        update.replacementMode = 2
        // Account and profile may be null; the token and replacement mode are copied into
        // subscriptionUpdate, and a product with no packageName leaves the flag false.
        val replacing = PreferenceStore(null, null, arrayListOf<Any?>(product("{}")), update).buildBillingParams()
        assertEquals("token", replacing.subscriptionUpdate!!.oldPurchaseToken)
        assertEquals(2, replacing.subscriptionUpdate!!.replacementMode)
        assertTrue(!replacing.packageNamePresent)
    }

    private fun frame(vararg values: Float) = Frame().also { it.values = values }

    @Test
    fun vectorAnimationTakesTheLongestComponentAndReusesItsResult() {
        // Every component uses the same spec: its duration is (target - initial) * 100 ns, and its
        // value moves linearly from initial to target over 100 ns.
        val specs = object : ComponentSpecs {
            override fun get(index: Int): FloatSpec = object : FloatSpec {
                override fun durationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float) =
                    ((targetValue - initialValue) * 100).toLong()

                override fun endVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float) = 0f

                override fun valueAt(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float) =
                    initialValue + (targetValue - initialValue) * playTimeNanos / 100f

                override fun velocityAt(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float) =
                    initialVelocity
            }
        }
        val store = PreferenceStore(specs)
        // The component durations are (2 - 0) * 100 = 200 and (4.5 - 1) * 100 = 350; the longest
        // one, 350, is the result.
        assertEquals(350L, store.calculateDuration(frame(0f, 1f), frame(2f, 4.5f), frame(0f, 0f)))
        // At 50 ns each component is halfway: 0 + 2 * 0.5 = 1 and 0 + 4 * 0.5 = 2.
        val first = store.computeValue(50L, frame(0f, 0f), frame(2f, 4f), frame(0f, 0f))
        assertEquals(listOf(1f, 2f), first.values.toList())
        val second = store.computeValue(100L, frame(0f, 0f), frame(2f, 4f), frame(0f, 0f))
        // The same Frame object is filled again rather than a new one made, so first now also
        // holds the 100 ns values.
        assertTrue(first === second)
        assertEquals(listOf(2f, 4f), second.values.toList())
    }

    @Test
    fun pagerOffersOnlyThePagesItCanMoveTo() {
        // Three pages give a first, a middle and a last position to check.
        val pager = ViewPager2(RuntimeEnvironment.getApplication())
        pager.setAdapter(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(android.view.View(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

            override fun getItemCount() = 3
        })
        val next = NextPageCommand(pager)
        val previous = PreviousPageCommand(pager)
        val store = PreferenceStore(next, previous, null, pager)

        // On page 0 only the forward action is offered, under page right for horizontal paging.
        store.updateAccessibilityActions()
        assertEquals(mapOf(android.R.id.accessibilityActionPageRight to next), ViewCompat.getActions(pager))

        // On the middle page both directions are offered.
        pager.mCurrentItem = 1
        store.updateAccessibilityActions()
        assertEquals(
            mapOf<Int, Any>(android.R.id.accessibilityActionPageRight to next, android.R.id.accessibilityActionPageLeft to previous),
            ViewCompat.getActions(pager),
        )

        // On the last page of a vertical pager only the backward action is left, under page up
        // instead of page left.
        pager.mCurrentItem = 2
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        store.updateAccessibilityActions()
        assertEquals(mapOf(android.R.id.accessibilityActionPageUp to previous), ViewCompat.getActions(pager))
    }
}
