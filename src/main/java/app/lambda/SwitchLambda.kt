/*
 * Packs many unrelated zero-argument actions into one Lambda class: the constructor stores a case
 * number and two captured values, and invoke switches on that number, casting first and second to
 * whatever types the chosen case expects. The cases load annotations from proto data, build form
 * image and text-input views, refine types, resolve reflected functions by JVM signature, turn
 * type arguments into KTypeProjections, build log text, and run a work transaction followed by
 * rescheduling. The cases share no state beyond the two fields, so each caller must pair the right
 * index with the right argument types. A mismatch only shows up as a ClassCastException when
 * invoke runs.
 */
package app.lambda

import actions.ActionCallback
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import annotationsupport.AnnotationValueFormatter
import appcuessetup.SdkSettings
import appcuesui.DismissHandler
import appcuesui.DismissingState
import automation.AutomationEngine
import automation.MessageData
import automation.Schedule
import automation.Trigger
import builtinpackages.BuiltInsFragment
import builtins.BuiltInsCustomizer
import builtins.BuiltInsSetup
import builtins.PlatformBuiltIns
import builtins.SyntheticMemberScope
import com.seldevel.ui.presentation.SeldevelViewModel
import constraints.ConstraintController
import constraints.ConstraintListener
import deferred.DeferredOutcome
import deserialized.DeserializedOwner
import eventapi.EventListener
import formevents.FormEvent
import formmodels.ImageComponent
import formmodels.TextInputComponent
import forms.FormController
import formviews.ImageFrameView
import formviews.TextInputFrameView
import formwidgets.FormImageView
import imagecallbacks.ImageViewCallback
import java.util.UUID
import javaclasses.LazyClassImpl
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KTypeProjection
import lambdas.BoundLambda
import lambdas.IndexedLazyLambda
import lookup.ClassLookup
import members.ClassEntity
import members.ClassKindType
import members.FunctionMember
import members.ModalityKind
import moduleimpl.ModulePackage
import moduleimpl.SyntheticClass
import names.SimpleName
import nodeinput.NodeEvent
import nodes.NodeOwner
import notfound.MissingClassFactory
import permissions.Permission
import permissions.PermissionRequestResult
import permissions.PermissionStatus
import proto.ProtoEntry
import proto.ProtoMessage
import protonames.NameTable
import reflection.DescriptorRenderers
import reflection.FunctionImpl
import reflection.ResolutionError
import reflection.SignatureMapper
import reflection.TypeImpl
import reflection.TypeImplLambda
import resolvecomponents.ResolverComponents
import resolvecomponents.TypeParameterResolver
import resolvecontext.ResolverContext
import scheduling.ExecutionRequest
import scheduling.ExecutionResult
import scheduling.PrepareResult
import scheduling.ScheduleInfo
import steps.ActiveStep
import steps.StepAction
import steps.StepItem
import storage.StorageManager
import support.LazyValues
import support.TaskRunnable
import typecheck.RefinableConstructor
import typecheck.TypeRefiner
import typemarkers.TypeHandle
import types.DeferredType
import types.RefinableType
import types.TypeArgument
import uistate.ObservableValue
import viewsupport.ImageLoading
import viewsupport.InputTextWatcher
import workimpl.WorkManagerImpl
import workimpl.WorkScheduling

/**
 * Zero-argument action bound to two values; [caseIndex] selects which action runs.
 */
class SwitchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The return value depends on the case: Unit for side-effect cases, a String for the message
     * cases, and a view, type, list or descriptor otherwise.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // Case 0 loads the annotations of the proto message, decoding names through the
                // loader context's name table.
                val context = (first as MemberLoader).context
                (context.components as LoaderComponents).annotationLoader.loadAnnotations(
                    second as ProtoMessage,
                    context.nameResolver as NameTable
                )
            }
            // Case 1 detaches the watcher and returns Unit so that every branch still yields a
            // value.
            1 -> {
                (first as EditText).removeTextChangedListener(second as InputTextWatcher)
                Unit
            }
            2 -> {
                // Case 2 loads annotations for one proto entry within the owner's container and
                // copies them into a list.
                val owner = first as DeserializedOwner
                (owner.context.components as LoaderComponents).annotationLoader
                    .loadEntryAnnotations(owner.protoContainer, second as ProtoEntry)
                    .toList()
            }
            3 -> {
                val view = first as ImageFrameView
                val image = second as ImageComponent
                val context = view.context
                // Case 3 builds the image view. The -1 layout params are MATCH_PARENT on both
                // axes, and the component's view id lets the view be found again later.
                val imageView = FormImageView(context)
                imageView.id = image.viewId
                imageView.layoutParams = FrameLayout.LayoutParams(-1, -1)
                imageView.adjustViewBounds = true
                imageView.setPadding(0, 0, 0, 0)
                val url = image.resolveUrl(imageView.context)
                // With no resolvable URL the empty view is still returned, and no load is started.
                if (url != null) {
                    ImageLoading.load(url, ImageViewCallback(imageView, 6))
                }
                imageView
            }
            4 -> {
                val view = first as TextInputFrameView
                val input = second as TextInputComponent
                // Case 4 builds a scrollable text field with no background, whose content is
                // clipped to its outline and which carries the component's view id.
                val text = AppCompatEditText(view.context, null)
                text.movementMethod = ScrollingMovementMethod()
                text.background = null
                text.clipToOutline = true
                text.id = input.viewId
                text
            }
            // Case 5 runs the deferred computation immediately and refines the type it produces.
            5 -> (first as TypeRefiner).refine(
                ((second as DeferredType).computation as Function0<*>).invoke() as TypeHandle
            )
            6 -> {
                // Case 6 forces the lazy supertypes, treats null as an empty list, and refines
                // each supertype with the same refiner.
                val supertypes = ((first as RefinableConstructor).supertypes as Lazy<*>).value as List<*>?
                    ?: emptyList<Any?>()
                val refiner = second as TypeRefiner
                supertypes.map { (it as RefinableType).refine(refiner) }
            }
            // Case 7 unregisters the listener from the engine's event hub.
            7 -> {
                (first as AutomationEngine).eventHub.listeners.remove(second as EventListener)
                Unit
            }
            8 -> {
                val function = first as FunctionImpl
                val container = function.container
                val name = second as String
                val signature = function.signature
                // In JVM naming "<init>" denotes a constructor, so constructor descriptors are
                // searched instead of functions with that name.
                val members: Collection<*> = if (name == "<init>") {
                    container.constructorDescriptors().toList()
                } else {
                    container.functionsNamed(SimpleName.identifier(name))
                }
                val matching = members.filter {
                    SignatureMapper.mapSignature(it as FunctionMember).asString() == signature
                }
                // Exactly one member must map to the signature. For example, zero matches among
                // three candidates throws with those three rendered one per line, and an empty
                // member list gives " no members found".
                if (matching.size != 1) {
                    val rendered = members.joinToString("\n", transform = DescriptorRenderers.RENDER)
                    throw ResolutionError(
                        "Function '" + name + "' (JVM signature: " + signature + ") not resolved in " +
                            container + ':' + (if (rendered.length == 0) " no members found" else "\n" + rendered)
                    )
                }
                matching.single() as FunctionMember
            }
            // Case 9 maps each type argument to a KTypeProjection. A type with no arguments yields
            // an empty list without creating the lazy value.
            9 -> {
                val typeImpl = first as TypeImpl
                val arguments = typeImpl.type.arguments()
                if (arguments.isEmpty()) {
                    emptyList<KTypeProjection>()
                } else {
                    // Built once and shared by every argument's Java-type lambda. PUBLICATION mode
                    // may run the initializer concurrently but publishes only the first result.
                    val parameterizedType = lazy(LazyThreadSafetyMode.PUBLICATION, TypeImplLambda(typeImpl, 0))
                    // When no Java-type computation was supplied, the argument types get none
                    // either.
                    val computeJavaType = second as Function0<*>?
                    arguments.mapIndexed { index, item ->
                        val argument = item as TypeArgument
                        // A star projection maps to STAR without building a TypeImpl.
                        if (argument.isStar()) {
                            KTypeProjection.STAR
                        } else {
                            val argumentType = TypeImpl(
                                argument.type(),
                                if (computeJavaType != null) IndexedLazyLambda(typeImpl, index, parameterizedType, 2) else null
                            )
                            // Projection ordinal 0 becomes invariant, 1 contravariant (in) and 2
                            // covariant (out); any other ordinal throws.
                            when (argument.projectionKind().ordinal) {
                                0 -> KTypeProjection.invariant(argumentType)
                                1 -> KTypeProjection.contravariant(argumentType)
                                2 -> KTypeProjection.covariant(argumentType)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }
            // Case 10 opens a per-application preferences file named by a fixed prefix plus the
            // application id. Mode 0 is Context.MODE_PRIVATE.
            10 -> (first as Context).getSharedPreferences(
                "com.seldevel.storage." + (second as SdkSettings).applicationId,
                0
            )
            // Case 11 renders an annotation as '@', the canonical class name, and the formatted
            // entries in parentheses joined by ", ". An empty map gives "()" after the name.
            11 -> {
                val annotationClass = first as Class<*>
                val values = second as Map<*, *>
                val builder = StringBuilder()
                builder.append('@')
                builder.append(annotationClass.canonicalName)
                values.entries.joinTo(builder, ", ", "(", ")", transform = AnnotationValueFormatter.INSTANCE)
                builder.toString()
            }
            12 -> {
                // Case 12 acts only while the state is DismissingState, and otherwise does
                // nothing.
                val value = (first as ObservableValue<*>).value
                val dismissing = if (value is DismissingState) value else null
                if (dismissing != null) {
                    val model = second as SeldevelViewModel
                    val effect = dismissing.awaitDismissEffect
                    (model.c1.B as DismissHandler).handle()
                    // Completion is signalled only after the dismiss handler has run, so anything
                    // awaiting the effect resumes after the handler.
                    effect.completion.complete(Unit)
                }
                Unit
            }
            // Cases 13 to 18 and 22 only build log text and have no side effects.
            13 -> "Executing result " + (first as ExecutionRequest).schedule.id + " " + (second as ExecutionResult)
            14 -> "Preparing schedule " + (first as ScheduleInfo) + " result: " + (second as PrepareResult)
            15 -> "\u26a0\ufe0f Message did not pass validation: " + (first as MessageData).message.id +
                " - skipping(" + (second as Schedule).id + ")."
            16 -> "Deferred result " + (first as Schedule).id + " " + (second as DeferredOutcome)
            17 -> "Permission " + (first as Permission) + " request result: " + (second as PermissionRequestResult)
            18 -> "Permission " + (first as Permission) + " request result: " + (second as PermissionStatus)
            // Case 19 forwards the form event to the controller.
            19 -> {
                (first as FormController).dispatch(second as FormEvent)
                Unit
            }
            // Case 20 forwards the node event to its owner.
            20 -> {
                (first as NodeOwner).handle(second as NodeEvent)
                Unit
            }
            21 -> {
                val tracker = (first as ConstraintController).tracker
                val listener = second as ConstraintListener
                // Removal and the emptiness check happen under the tracker's lock, so a concurrent
                // add cannot slip in between them. Tracking stops only when this call actually
                // removed the listener and left none behind.
                synchronized(tracker.lock) {
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
                Unit
            }
            22 -> "Failed to get trigger for schedule " + (first as Schedule).id + " trigger " + (second as Trigger).id
            // Case 23 creates a synthetic abstract interface whose only supertype is Any, placed
            // in the first BuiltInsFragment of the package.
            23 -> {
                val storageManager = second as StorageManager
                val module = (first as BuiltInsCustomizer).module
                // Reads the package's lazily held fragment list through its first property
                // descriptor.
                val fragments = LazyValues.getValue(
                    (module.getPackage(BuiltInsCustomizer.PACKAGE_NAME) as ModulePackage).fragmentsValue,
                    ModulePackage.PROPERTIES[0]
                ) as List<*>
                // Throws NoSuchElementException if the package has no BuiltInsFragment.
                val fragment = fragments.filterIsInstance<BuiltInsFragment>().first()
                val containingClass = SyntheticClass(
                    fragment,
                    BuiltInsCustomizer.CLASS_NAME,
                    ModalityKind.ABSTRACT,
                    ClassKindType.INTERFACE,
                    listOf(module.builtIns().anyType()),
                    storageManager
                )
                // The class is initialized with a synthetic member scope and an empty set before
                // it is returned.
                containingClass.initialize(SyntheticMemberScope(storageManager, containingClass), emptySet(), null)
                containingClass
            }
            24 -> {
                // Case 24 wraps the built-ins module and storage manager in a new setup object.
                val builtIns = first as PlatformBuiltIns
                val builtInsModule = builtIns.builtInsModule()
                BuiltInsSetup(builtInsModule, second as StorageManager, BoundLambda(builtIns, 20))
            }
            25 -> {
                val setup = first as BuiltInsSetup
                val module = setup.settings().module
                val classId = BuiltInsCustomizer.CLASS_ID
                val storageManager = second as StorageManager
                ClassLookup.findOrCreate(
                    module,
                    classId,
                    MissingClassFactory(storageManager, setup.settings().module)
                ).defaultType()
            }
            // Case 26 creates a nested lazy class for the given outer class.
            26 -> {
                val classImpl = first as LazyClassImpl
                val outerClass = second as ClassEntity
                val context = classImpl.context
                val components = context.components as ResolverComponents
                // The nested class gets its own copy of the resolver components.
                val copiedComponents = ResolverComponents(
                    components.storageManager,
                    components.finder,
                    components.classFinder,
                    components.deserializedResolver,
                    components.cache,
                    components.errorReporter,
                    components.evaluator,
                    components.samResolver,
                    components.sourceFactory,
                    components.moduleResolver,
                    components.partProvider,
                    components.loopChecker,
                    components.lookupTracker,
                    components.module,
                    components.reflectionTypes,
                    components.qualifierResolver,
                    components.enhancement,
                    components.classesTracker,
                    components.settings,
                    components.typeChecker,
                    components.enhancementState,
                    components.syntheticProvider
                )
                // The child context reuses the parent's type parameter resolver and qualifiers, so
                // only the component holder is a new object.
                val childContext = ResolverContext(
                    copiedComponents,
                    context.typeParameterResolver as TypeParameterResolver,
                    context.qualifiers as Lazy<*>
                )
                LazyClassImpl(childContext, classImpl.containingDeclaration(), classImpl.sourceClass, outerClass)
            }
            // Case 27 passes the step action's payload to the callback.
            27 -> {
                (first as ActionCallback).invoke((second as StepAction).payload)
                Unit
            }
            // Case 28 is true only when an active step exists and its id equals the item's id;
            // with no active step it is false.
            28 -> {
                val value = (first as ObservableValue<*>).value as ActiveStep?
                val matches = if (value != null) {
                    value.stepId == (second as StepItem).stepId
                } else {
                    false
                }
                matches
            }
            else -> {
                // Every other index, including negative ones, lands here.
                val workManager = first as WorkManagerImpl
                val workDatabase = workManager.workDatabase
                val id = second as UUID
                workDatabase.runInTransaction(TaskRunnable(16, workManager, id))
                // Scheduling runs only after runInTransaction has returned, using the manager's
                // current configuration, database and schedulers.
                WorkScheduling.scheduleAll(workManager.configuration, workManager.workDatabase, workManager.schedulers)
                Unit
            }
        }
    }
}
