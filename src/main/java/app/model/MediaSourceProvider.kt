/*
 * One class plays several roles: each constructor fills the same untyped fields with different
 * objects, so what a field holds depends on which constructor built the instance. The
 * extractor/parser constructor prepares the HashMap cache that createFactory reads. createFactory
 * then builds a media source factory per content type and caches it. fromJson parses a modal
 * placement from JSON into the placement constructor.
 */
package app.model

import android.app.Activity
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import app.lifecycle.ViewProvider
import app.listener.ThumbnailConfig
import app.listener.ThumbnailLoaderFactory
import app.support.FactorySource
import bounds.BoundedRange
import callbacks.MonitorListener
import defaults.DefaultHandler
import extraction.ExtractorProvider
import format.ParserProvider
import json.JsonException
import json.JsonMap
import loading.ClassFactoryLoader
import parsing.JsonParsers
import runtime.Environment
import source.FactoryLoader
import source.SourceFactory
import stats.FloatTracker
import stats.IntTracker
import upstream.DataFactory
import java.util.HashMap

class MediaSourceProvider {
  /**
   * These fields are declared Any?, so every reader must cast to the type the matching constructor
   * stored.
   */
  @JvmField val context: Any?
  @JvmField val factoryCache: Any?
  @JvmField val eventPool: Any?
  @JvmField var config: Any? = null
  @JvmField var enabled: Boolean = false
  @JvmField var loader: Any? = null

  /**
   * Null loaderFactory or thumbnailConfig fall back to DefaultHandler(0) and DefaultHandler(1), so
   * loader and config are never null here.
   */
  constructor(
      activity: Activity,
      activityMonitor: ViewProvider,
      loaderFactory: ThumbnailLoaderFactory?,
      thumbnailConfig: ThumbnailConfig?,
      enabled: Boolean,
  ) {
    this.context = activity
    this.factoryCache = activityMonitor
    this.enabled = enabled
    this.eventPool = MonitorListener(this, 6)
    this.loader = loaderFactory ?: DefaultHandler(0)
    this.config = thumbnailConfig ?: DefaultHandler(1)
  }

  /**
   * loader stays null and enabled false here; config bounds size between 30 and 100 through
   * BoundedRange.
   */
  constructor(size: Int, factor: Float, context: Environment?) {
    this.context = context
    this.factoryCache = IntTracker(size)
    this.eventPool = FloatTracker(factor)
    this.config = BoundedRange(size, 30, 100)
  }

  /**
   * Placement parts go into the generic fields: size into context, margin into factoryCache,
   * position into eventPool, border into loader and backgroundColor into config.
   */
  constructor(
      size: ScaledSize?,
      margin: Margin?,
      position: PlacementPosition?,
      ignoreSafeArea: Boolean,
      border: BorderStyle?,
      backgroundColor: Color?
  ) {
    this.context = size
    this.factoryCache = margin
    this.eventPool = position
    this.enabled = ignoreSafeArea
    this.loader = border
    this.config = backgroundColor
  }

  /**
   * This constructor makes factoryCache the empty HashMap that createFactory casts and fills.
   */
  constructor(extractorProvider: ExtractorProvider?, parserProvider: ParserProvider?) {
    this.context = extractorProvider
    this.config = parserProvider
    this.factoryCache = HashMap<Int, FactorySource>()
    this.eventPool = HashMap<Any?, Any?>()
    this.enabled = true
  }

  // Content types 0 to 3 are DASH, SmoothStreaming, HLS and RTSP; 4 is served by this provider itself.
  fun createFactory(contentType: Int): FactorySource {
    @Suppress("UNCHECKED_CAST")
    val cache = factoryCache as HashMap<Int, FactorySource>
    // getOrPut builds each content type's factory once, so calling createFactory(2) twice returns
    // the same HLS loader; an unknown type throws inside the lambda and nothing is cached.
    return cache.getOrPut(contentType) {
      // createFactory needs loader to hold a DataFactory, or this cast throws ClassCastException.
      val dataFactory = loader as DataFactory
      when (contentType) {
        0 -> FactoryLoader(DashMediaSource.Factory::class.java.asSubclass(SourceFactory::class.java), dataFactory, 0)
        1 -> FactoryLoader(SsMediaSource.Factory::class.java.asSubclass(SourceFactory::class.java), dataFactory, 1)
        2 -> FactoryLoader(HlsMediaSource.Factory::class.java.asSubclass(SourceFactory::class.java), dataFactory, 2)
        3 -> ClassFactoryLoader(RtspMediaSource.Factory::class.java.asSubclass(SourceFactory::class.java), 4)
        4 -> FactoryLoader(this, dataFactory, 3)
        else -> throw IllegalArgumentException("Unrecognized contentType: $contentType")
      }
    }
  }

  companion object {

    @JvmStatic
    @Throws(JsonException::class)
    fun fromJson(json: JsonMap): MediaSourceProvider {
      val size: JsonMap = json.opt("size").requireMap()
      // An empty 'size' map counts as missing and aborts parsing with a JsonException.
      if (size.map.isEmpty()) {
        throw JsonException("Failed to parse Modal Placement! Field 'size' is required.", 0)
      }
      val positionField = json.opt("position").optString()
      val margin: JsonMap = json.opt("margin").requireMap()
      val border: JsonMap = json.opt("border").requireMap()
      val backgroundColor: JsonMap = json.opt("background_color").requireMap()
      val scaledSize = ScaledSize.fromJson(size)
      // An empty margin, border or background_color map yields null for that part instead of a
      // parsed object.
      val marginObj = if (margin.map.isEmpty()) null else Margin.fromJson(margin)
      val position = PlacementPosition(3, PositionType.from(positionField))
      // An absent ignore_safe_area uses the false passed as the default.
      val ignoreSafeArea = json.opt("ignore_safe_area").getBoolean(false)
      val borderObj = if (border.map.isEmpty()) null else JsonParsers.parseBorder(border)
      val backgroundColorObj = if (!backgroundColor.map.isEmpty()) Color.fromJson(backgroundColor) else null
      return MediaSourceProvider(
          scaledSize,
          marginObj,
          position,
          ignoreSafeArea,
          borderObj,
          backgroundColorObj,
      )
    }
  }
}
