// Stand-in for Airship layout models (an AAR, under a short package name): a model keeps its layout
// data and view, writes state by key, sends reports to its reporter and runs actions through its
// runner; a button model knows its info and what a tap does after its actions; a form model has a
// controller whose listener is told the form's status; selection states map to the update sent.
package layoutmodels

import android.content.Context
import android.view.View
import layoutstate.FormStatusListener
import reporter.EventReporter
import java.util.concurrent.ConcurrentHashMap

open class BaseModel(
    val layoutData: Any?,
    private val reporter: EventReporter?,
    private val actionRunner: ((Map<String, Any?>, Any?) -> Unit)?
) {
    var view: View? = null

    /** The state this model wrote, by key. */
    val state: MutableMap<String, Any?> = ConcurrentHashMap()

    /** How many times the default behaviour was applied. */
    var defaultBehaviorCount: Int = 0
        private set

    fun updateState(key: String, value: Any?) {
        if (value == null) state.remove(key) else state[key] = value
    }

    fun report(event: Any) {
        reporter?.report(event, layoutData)
    }

    fun runActions(actions: Map<String, Any?>, data: Any?) {
        actionRunner?.invoke(actions, data)
    }

    companion object {
        @JvmStatic
        fun applyDefaultBehavior(model: BaseModel) {
            model.defaultBehaviorCount++
        }
    }
}

class ButtonModel(
    val info: Any,
    layoutData: Any?,
    reporter: EventReporter?,
    actionRunner: ((Map<String, Any?>, Any?) -> Unit)?,
    private val onTap: (Context) -> Unit
) : BaseModel(layoutData, reporter, actionRunner) {
    companion object {
        @JvmStatic
        fun handleTap(model: ButtonModel, context: Context) = model.onTap(context)
    }
}

class ContainerModel(layoutData: Any?, reporter: EventReporter?) : BaseModel(layoutData, reporter, null)

class ContainerResult(val payload: Any?)

class FormController(val listener: Any)

class FormModel(layoutData: Any?, reporter: EventReporter?, val formController: FormController) :
    BaseModel(layoutData, reporter, null) {
    constructor(layoutData: Any?, reporter: EventReporter?, listener: FormStatusListener) :
        this(layoutData, reporter, FormController(listener))
}

enum class SelectionState { SELECTED, UNSELECTED, PENDING }

object SelectionStateMappings {
    /** The update case of each selection state, by ordinal. */
    @JvmField
    val cases = intArrayOf(1, 2, 3)
}
