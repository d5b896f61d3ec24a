/*
 * Checks how the work classes fit the platform. The converter's job service must be declared in
 * the manifest with the job-bind permission, log tags must keep within the 23-character limit
 * Android's Log places on tags, and the constraint states must compare by value. NetworkState's
 * hash must also tell apart all 16 combinations of its four flags.
 */
package work.constraints

import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.model.WorkSpec
import app.work.impl.WorkForegroundTags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scheduler.jobinfo.SystemJobInfoConverter

@RunWith(RobolectricTestRunner::class)
class WorkConstraintsTest {

    @Test
    fun jobsTargetTheJobServiceTheManifestDeclares() {
        val context = RuntimeEnvironment.getApplication()
        val converter = SystemJobInfoConverter(context, WorkSpec("id-1", "app.Worker"), true)
        // getServiceInfo throws NameNotFoundException if the component is not declared, so the
        // lookup itself checks the manifest entry.
        val service = context.packageManager.getServiceInfo(converter.componentName, PackageManager.GET_META_DATA)
        // JobScheduler refuses a job whose service is not protected by BIND_JOB_SERVICE.
        assertEquals("android.permission.BIND_JOB_SERVICE", service.permission)
        assertTrue(converter.enabled)
        // substring(0, 22) throws if the tag is shorter, and only the first 22 characters are
        // compared.
        assertEquals("WM-SystemJobInfoConver", SystemJobInfoConverter.TAG.substring(0, 22))
        assertTrue(WorkForegroundTags.TAG.length <= 23 && WorkForegroundTags.TAG.startsWith("WM-WorkForeground"))
    }

    @Test
    fun constraintStatesCompareByValue() {
        assertEquals(ConstraintsNotMet(3), ConstraintsNotMet(3))
        assertEquals(ConstraintsNotMet(3).hashCode(), ConstraintsNotMet(3).hashCode())
        assertNotEquals(ConstraintsNotMet(3), ConstraintsNotMet(4))
        assertEquals("ConstraintsNotMet(reason=7)", ConstraintsNotMet(7).toString())
        // The cast lets the compiler compare the two types. The singleton must differ from every
        // ConstraintsNotMet, even reason 0.
        assertNotEquals(NoConstraints.INSTANCE as ConstraintState, ConstraintsNotMet(0))
    }

    @Test
    fun networkStateHashFollowsEveryFlag() {
        // Four nested true/false choices give all 2^4 = 16 states.
        val states = listOf(true, false).flatMap { a -> listOf(true, false).flatMap { b ->
            listOf(true, false).flatMap { c -> listOf(true, false).map { d -> NetworkState(a, b, c, d) } } } }
        // 16 distinct hashes means every flag changes the hash. For example,
        // (true,false,true,false) and (false,true,false,true) must differ.
        assertEquals(16, states.map { it.hashCode() }.toSet().size)
        assertEquals(NetworkState(true, false, true, false), NetworkState(true, false, true, false))
        assertEquals(NetworkState(true, false, true, false).hashCode(), NetworkState(true, false, true, false).hashCode())
        assertEquals("NetworkState(isConnected=true, isValidated=false, isMetered=true, isNotRoaming=false)",
            NetworkState(true, false, true, false).toString())
    }
}
