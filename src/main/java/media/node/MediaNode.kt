/*
 * Represents one of several node variants in three shared fields whose meaning depends on which
 * constructor set mode. Mode 1 holds provider, callback and config; mode 0 holds two effects plus
 * a StreamConfigHolder built from them; mode 2 holds a task queue and a private lock object; mode
 * 3 holds a path, parent and child list. Each method casts the fields as one variant expects, so
 * calling it on another variant can throw ClassCastException. Optional operations either do
 * nothing or throw UnsupportedOperationException unless a subclass overrides them.
 */
package media.node

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.Surface
import app.camera.stream.StreamConfigHolder
import app.core.MediaFormat2
import callback.Callback
import config.Config
import effect.Effect
import graphics.Canvas2
import pipeline.Command
import pipeline.CommandException
import pipeline.NodeListener
import pipeline.Packet
import pipeline.Stage
import pipeline.Task
import pipeline.TaskQueue
import provider.Provider
import render.Renderer

abstract class MediaNode : Stage {
    // set by each constructor to tell the node variants apart
    @JvmField
    val mode: Int
    @JvmField
    val flag: Any?
    @JvmField
    val renderer: Any?
    @JvmField
    var value: Any?

    constructor(provider: Provider?, callback: Callback?, config: Config?) {
        mode = 1
        flag = provider
        renderer = callback
        value = config
    }

    constructor(path: String, parent: MediaNode?, children: List<*>) {
        mode = 3
        flag = path
        renderer = parent
        value = children
    }

    constructor(firstEffect: Effect?, secondEffect: Effect?) {
        mode = 0
        flag = firstEffect
        renderer = secondEffect
        val holder = StreamConfigHolder(firstEffect, secondEffect)
        value = holder
    }

    constructor(queue: TaskQueue?) {
        mode = 2
        flag = queue
        // A fresh object serves as the monitor that cancel synchronizes on.
        renderer = Any()
        value = null
    }

    abstract fun setListener(listener: NodeListener?)

    abstract fun setBounds(width: Float, height: Float, scaleX: Float, scaleY: Float, rect: RectF?)

    abstract fun getKind(): Int

    abstract fun stop()

    abstract fun pause()

    override fun start() {
        (flag as TaskQueue).run(Task(this, 3), true)
    }

    override fun toString() = when (mode) {
        // Only mode 1 nodes append createRenderer() to the class name. Other modes use the default
        // text.
        1 -> this.javaClass.getSimpleName() + ": " + createRenderer()
        else -> super.toString()
    }

    open fun applyEffects(width: Float, height: Float, rect: RectF?, scale: Float) {
        // Valid only for mode 0, where value is the StreamConfigHolder. Each non-null effect is
        // transformed with a fixed 1.0 as its fourth argument.
        val effectList = value as StreamConfigHolder
        val one_value = effectList.primary as Effect?
        val two_value = effectList.secondary as Effect?
        one_value?.transform(width, height, scale, 1.0f, rect)
        two_value?.transform(width, height, scale, 1.0f, rect)
    }

    open fun attach(format: MediaFormat2?, reuse: Boolean) = Unit

    open fun seek(layer: Int, time: Long): Unit = throw UnsupportedOperationException()

    open fun prepare(format: MediaFormat2?): Unit = throw UnsupportedOperationException()

    open fun release() = Unit
    open fun reset() = Unit

    @Throws(CommandException::class)
    open fun cancel() {
        // Under the mode 2 lock, any pending Command in value is passed to the queue's handle,
        // which may throw CommandException.
        synchronized(renderer!!) {
            val command = value as Command?
            if (command != null) {
                (flag as TaskQueue).handle(command)
            }
        }
    }

    open fun getSurface(): Surface = throw UnsupportedOperationException()
    open fun dispose(packet: Packet?): Unit = throw UnsupportedOperationException()
    open fun draw(bitmap: Bitmap?, format: MediaFormat2?, canvas: Canvas2?): Unit = throw UnsupportedOperationException()

    open fun getPath() = flag as String?
    open fun getParent(): MediaNode? = renderer as MediaNode?
    open fun getChildren(): MutableList<MediaNode>? = value as MutableList<MediaNode>?

    abstract fun createRenderer(): Renderer?
}
