/*
 * Packs many unrelated callbacks into one function object, choosing the behavior by kind and
 * reading both receiver and the argument through unchecked casts for that branch. Kinds 0 through
 * 11 each have their own case, and any other kind falls to the else branch. A cast mismatch throws
 * ClassCastException, so the receiver given at construction must match the kind. Side-effect
 * branches return Unit, while lookup and substitution branches return the computed object.
 */
package app.camera

import adapter.CameraCaptureResultAdapter
import builtins.BuiltIns
import builtins.BuiltinNames
import components.FakeOverrideStrategy
import declarations.CallableMemberDescriptor
import declarations.ClassDescriptor
import descriptors.PackageViewDescriptor
import descriptors.RefinedTypeSupplier
import descriptors.SubstitutingDescriptor
import frames.FrameInfo
import graphics.Matrix
import impl.ImageInfoFactory
import java.util.concurrent.CancellationException
import jobs.ChildJob
import jobs.Disposable
import jobs.ResumableContinuation
import lookup.NoLookupLocation
import names.Name
import node.LayoutNode
import node.NodeOwners
import okhttp3.internal.connection.RealCall
import refinement.TypeRefiner
import state.ToggleState
import app.dispatch3.TextLayoutHolder
import types.KotlinType
import types.Variance

class DispatchFunction(@JvmField var receiver: Any?, @JvmField val kind: Int) : (Any?) -> Any?
{
    /**
     * The no-argument form is kind 2 with a null receiver, so the safe call writes nothing and
     * invoke only checks that the value is a Boolean.
     */
    constructor() : this(null, 2)

    override fun invoke(value: Any?): Any? = when(kind){
        0-> {
            val frameInfo = value as FrameInfo
            val handler = receiver as FrameResultHandler
            val metadata = frameInfo.metadata
            val resultWrapper = CaptureResultWrapper(metadata, handler)
            val cameraMetadata = handler.cameraMetadata
            metadata.captureResult.frameNumber
            // Kind 0 wraps the frame metadata together with the handler and returns the image info
            // built from the handler's camera metadata.
            ImageInfoFactory.create(CameraCaptureResultAdapter(cameraMetadata, resultWrapper), true)
        }
        1-> {
            val name = value as Name
            val moduleDescriptor = (receiver as BuiltIns).getBuiltInsModule()
            val packageName = BuiltinNames.PACKAGE_FQ_NAME
            val memberScope = (moduleDescriptor.getPackage(packageName) as PackageViewDescriptor).memberScope
            // A null member scope is reported with code 11 and then raises NullPointerException.
            if (memberScope == null) {
                BuiltIns.reportNull(11)
                throw NullPointerException()
            }
            // A missing classifier throws AssertionError naming the fully qualified name, built as
            // the builtins package followed by name.
            val targetClass = memberScope.getContributedClassifier(name, NoLookupLocation.FROM_BUILTINS)
                ?: throw AssertionError("Built-in class " + packageName.child(name) + " is not found")
            // A classifier that exists but is not a ClassDescriptor is also rejected with
            // AssertionError.
            if (targetClass !is ClassDescriptor) {
                throw AssertionError("Must be a class descriptor " + name + ", but was " + targetClass)
            }
            targetClass
        }
        2-> {
            val booleanValue = value as Boolean
            (receiver as ToggleState?)?.enabled = booleanValue
            Unit
        }
        3-> {
            val node = value as LayoutNode
            (receiver as TextLayoutHolder).currentState()?.layoutNode = node
            Unit
        }
        4-> {
            val values = (value as Matrix).values
            val node = receiver as LayoutNode
            // Matrix changes for a detached node are dropped, because the owner is only required
            // when the node is attached.
            if (node.isAttached()) {
                NodeOwners.requireOwner(node).onMatrixChanged(node, values)
            }
            Unit
        }
        5->  {
            // The argument must still cast to TypeRefiner, but the result comes only from the
            // receiver descriptor's default type provider.
            value as TypeRefiner
            (receiver as RefinedTypeSupplier).descriptor.defaultTypeProvider.invoke() as KotlinType
        }
        6-> {
            var type = value as KotlinType?
            val substitutingDescriptor = receiver as SubstitutingDescriptor
            // A null type, or an original substitution that is empty, returns the type unchanged,
            // and otherwise it is substituted invariantly.
            if (type != null && !substitutingDescriptor.originalSubstitutor.substitution.isEmpty()) {
                type = substitutingDescriptor.getSubstitutor().substitute(type, Variance.INVARIANT) as KotlinType
            }
            type
        }
        7-> {
            // Kind 7 ignores the value and resumes the continuation with Unit.
            @Suppress("UNCHECKED_CAST")
            (receiver as ResumableContinuation<Unit>).resumeWith(Result.success(Unit))
            Unit
        }
        8-> {
            // A null descriptor throws IllegalArgumentException before the error reporter is
            // reached.
            val descriptor = value as CallableMemberDescriptor?
                ?: throw IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils\$1\$1.invoke must not be null")
            (receiver as FakeOverrideStrategy).errorReporter.reportCannotInferVisibility(descriptor)
            Unit
        }
        9 ->{
            (receiver as Disposable).dispose()
            Unit
        }
        10-> {
            // A null error does nothing, and otherwise the child job is cancelled with a
            // CancellationException that carries only the error's message.
            val error = value as Throwable?
            if (error != null) {
                (receiver as ChildJob).cancelWith(CancellationException(error.message))
            }
            Unit
        }
        11->{
            (receiver as RealCall).cancel()
            Unit
        }
        else->{
            // The value must be a Number and is truncated by toInt, so 2.9 becomes index 2 before
            // being passed to get, and this branch yields null.
            val index = (value as Number).toInt()
            (receiver as kotlin.collections.Y_2<*>).get(index)
            null
        }
    }
}
