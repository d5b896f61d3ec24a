/*
 * Implements a dozen callback interfaces in one class, with the kind number fixed at construction
 * choosing which branch of accept, transform, parseField and createExtractors runs. The surface
 * provider, focus check, apply and release ignore kind and behave the same for every instance.
 * Each call takes its input from the caller and answers only through a return value or an
 * exception. No state is shared between calls besides kind, so the order of calls does not matter.
 */
package app.handler

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.lifecycle.e_2
import collect.ImmutableSequences
import collect.RegularSequence
import com.bumptech.glide.manager.s_2
import containers.FlaggedFrameExtractor
import containers.FrameStreamExtractor
import containers.FrameSyncExtractor
import containers.ProgramStreamExtractor
import containers.TransportStreamExtractor
import dimension.Dimensions
import executor.CameraExecutors
import extractor.Extractor
import extractor.ExtractorsFactory
import fields.FieldTypes
import files.DeleteCounters
import files.DeleteOption
import files.PathDeleter
import focus.FocusCheck
import function.ValueFunction
import iofunction.IOConsumer
import iofunction.IOFunction
import json.JsonException
import json.JsonValue
import layout.CrossState
import layout.LayoutDefaults
import layout.LayoutResolver
import layout.LayoutResult
import media.Releasable
import payload.ReaderFactory
import records.RecordParser
import streams.ByteStream
import subscription.Scope
import subtitle.SubtitleParsers
import timing.TimeOffset
import values.ValueParser
import wave.WaveExtractor
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.NoSuchFileException
import java.util.Objects
import kotlin.collections.LinkedHashMap

/**
 * Shared implementation of several callbacks; [kind] selects what each of them does.
 */
class MultiModeHandler(
    val kind: Int
) : Releasable, ExtractorsFactory, RecordParser, ValueParser, IOFunction, FocusCheck, IOConsumer, Preview.SurfaceProvider,
    ValueFunction, LayoutResolver {

    // The first argument is not used.
    constructor(ignored: Any?, kind: Int) : this(kind)

    /**
     * Builds a SurfaceTexture sized to the requested resolution, wraps it in a Surface and hands
     * that to the camera request.
     */
    override fun onSurfaceRequested(supriceRequest: SurfaceRequest) {
        val surfaceTexture = SurfaceTexture(0)
        val loadState = supriceRequest.resolution

        surfaceTexture.setDefaultBufferSize(loadState.width, loadState.height)
        // Detaches the texture from the GL context right after creation, so it stays unbound to
        // any GL context while it is in use.
        surfaceTexture.detachFromGLContext()
        val oSurface = Surface(surfaceTexture)
        supriceRequest.provideSurface(
            oSurface,
            CameraExecutors.defaultExecutor()
        ) {
            // Runs on the default camera executor once the request is done with the surface,
            // freeing the Surface before the texture it wraps.
            oSurface.release()
            surfaceTexture.release()
        }
    }

    /**
     * Kind 14 deletes a file or directory tree, kind 15 always throws, and every other kind
     * rethrows its argument; a non-IOException argument there fails with ClassCastException.
     */
    override fun accept(o1: Any?) {
        when(kind) {
            14 -> {
                val path = Objects.requireNonNull<File>(o1 as File?, "file")
                val attributes: DeleteCounters
                try {
                    attributes = PathDeleter.delete(
                        path.toPath(),
                        PathDeleter.DEFAULT_OPTIONS,
                        DeleteOption.OVERRIDE_READ_ONLY
                    )
                } catch (e: NoSuchFileException) {
                    // Maps a missing path to FileNotFoundException and keeps the original
                    // exception as its cause.
                    val t: Throwable = FileNotFoundException("Cannot delete file: " + path)
                    t.initCause(e)
                    throw t
                } catch (e: IOException) {
                    throw IOException("Cannot delete file: " + path, e)
                }
                // Counters of 0 files and 0 directories mean nothing existed at the path, so that
                // case throws; one deleted file returns normally.
                if (attributes.fileCounter.value < 1 && attributes.directoryCounter.value < 1) {
                    throw FileNotFoundException("File does not exist: " + path)
                } else Unit
            }

            15 -> {
                // The cast only checks the type, so a non-ByteStream fails with ClassCastException
                // before the IllegalArgumentException is reached.
                o1 as ByteStream
                // Formats Integer.MAX_VALUE with grouping separators, for example 2,147,483,647 in
                // an English locale.
                throw IllegalArgumentException(
                    String.format(
                        "Cannot read more than %,d into a byte array",
                        Integer.MAX_VALUE
                    )
                )
            }

            else -> {
                throw o1 as IOException
            }
        }
    }

    override fun isViewFocused(view: View): Boolean {
        return view.hasFocus()
    }

    /**
     * The cast only accepts null or a Void, and then a fixed value is returned.
     */
    override fun apply(o1: Any?): Any? {
        o1 as Void?
        return e_2.b
    }

    /**
     * Kind 28 resolves the start and end of the request's dimensions; the flag is true only when
     * the request's state is the CROSSED constant by identity. Other kinds defer to the fallback
     * layout.
     */
    override fun transform(request: s_2): LayoutResult {
        return when(kind) {
            28 -> {
                val dimensions = request.H as Dimensions
                LayoutResult(
                    dimensions.resolve(dimensions.start),
                    dimensions.resolve(dimensions.end),
                    request.p() === CrossState.CROSSED
                )
            }
            else -> {
                com.bumptech.glide.c.f(request, LayoutDefaults.FALLBACK)
            }
        }
    }

    /**
     * Every kind returns null when FieldTypes.hasValue(i) is false, except the default, which
     * returns JsonValue.NULL; the map argument is never read.
     */
    @Throws(JsonException::class)
    override fun parseField(i: Int, map: LinkedHashMap<*, *>, s: String?): Any? {
        return when (kind) {
            13 -> {
                if (FieldTypes.hasValue(i)) {
                    val fieldBuilder = JsonValue.parseString(s).requireMap()
                    // An absent list_ids key yields an empty set, while a present value that is
                    // not a list throws NullPointerException; repeated ids collapse in the set.
                    fieldBuilder.get("list_ids")?.let{
                        val listIds = it.optList()
                            ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonList")
                        val varlist = ArrayList<String>(listIds.list.size)
                        for (item in listIds.list) {
                            varlist.add(item.requireString())
                        }
                            varlist.toSet()
                    } ?: emptySet<String>()
                } else {
                    null
                }
            }
            17 -> {
                if (FieldTypes.hasValue(i)) {
                    val fieldBuilder = JsonValue.parseString(s).requireMap()
                    // An absent channel_id throws JsonException; a present value is passed through
                    // optString.
                    val f = fieldBuilder.get("channel_id")
                        ?: throw JsonException("Missing required field: '" + "channel_id" + "'", 0)
                    f.optString()
                } else null
            }
            18 -> {
                if (FieldTypes.hasValue(i)) JsonValue.parseString(s).optMap().opt("channel_id").requireString() else null
            }
            19 -> {
                if (FieldTypes.hasValue(i)) {
                    val fieldBuilder = JsonValue.parseString(s).requireMap().require("subscription_lists").requireList()
                    val varMap = LinkedHashMap<String, MutableSet<Scope>>()

                    // Inverts entries of scope plus list ids into a map from list id to scopes;
                    // entries {A, [x, y]} and {B, [x]} give x to {A, B} and y to {A}.
                    for (item in fieldBuilder.list) {
                        val scope =
                            Scope.fromJson(item.optMap().opt("scope"))

                        for (list in item.optMap().opt("list_ids").optList().list) {
                            varMap.getOrPut(list.requireString()) { HashSet() }.add(scope)
                        }
                    }

                    val vl = varMap
                    // Copies each mutable set into a read-only set, keeping the order in which
                    // list ids were first seen.
                    val result = LinkedHashMap<String, Set<Scope>>(vl.size)
                    for ((key, value) in vl) {
                        result[key] = value.toSet()
                    }
                    result
                } else null
            }
            else -> {
                // Returns the parsed JsonValue itself rather than a converted type.
                if (FieldTypes.hasValue(i)) JsonValue.parseString(s) else JsonValue.NULL
            }
        }
    }

    /**
     * Each kind returns exactly one extractor; any kind not listed gets a WaveExtractor.
     */
    override fun createExtractors(): Array<Extractor> {
        return when(kind) {
            3 -> {
                arrayOf<Extractor>(FrameSyncExtractor())
            }
            4 -> {
                arrayOf<Extractor>(FrameStreamExtractor())
            }
            5 -> {
                arrayOf<Extractor>(FlaggedFrameExtractor(0))
            }
            6 -> {
                arrayOf<Extractor>(ProgramStreamExtractor())
            }
            7 -> {
                // Builds the transport stream extractor with a zero time offset, an empty reader
                // sequence and the default subtitle parsers.
                val timeOffset = TimeOffset(0L)
                val emptySequence = ImmutableSequences.EMPTY
                val readerFactory = ReaderFactory(0, RegularSequence.EMPTY)
                arrayOf<Extractor>(TransportStreamExtractor(
                    1,
                    1,
                    SubtitleParsers.DEFAULT,
                    timeOffset,
                    readerFactory
                ))
            }
            else -> {
                arrayOf<Extractor>(WaveExtractor())
            }
        }
    }

    /**
     * Holds no resources, so release does nothing for any kind.
     */
    override fun release() {}
}
