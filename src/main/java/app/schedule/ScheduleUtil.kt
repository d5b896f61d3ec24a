package app.schedule

import app.pex.Wrapper

/** Keys of wrapped values. */
object ScheduleUtil {
    /** The key an item is dragged under: the value its wrapper holds. */
    @JvmStatic
    fun keyOf(wrapper: Wrapper): Any? = wrapper.value
}
