/*
 * Provides a single Comparator whose kind picks one of many unrelated orderings for different
 * element types. Each branch casts both arguments to the type it expects, so passing the wrong
 * type throws ClassCastException. Some branches order by one field, ascending or descending,
 * others chain tie-breakers, and the rest hand the pair to comparison functions of other classes.
 * Kind values 0 to 28 each select their own branch, and any other value falls through to the last
 * branch.
 */
package sorting

import layout.WeightLayoutParams
import app.flow.FormState
import placement.IndexedEntry
import placement.SortableValue
import selection.CheckableOwnerA
import lists.ListEntry
import chats.PendingNewChat
import util.CompareUtils
import keys.SortKeyHolder
import android.view.View
import androidx.compose.ui.node.LayoutNode
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.FieldIndex
import com.google.firebase.firestore.model.MutableDocument
import comparison.ComparisonChain
import scoring.ScoredItem
import timing.TimedEntry
import stats.CountedItem
import stats.TimestampedItem
import items.NamedItem
import java.io.File

class SortComparator(val kind: Int) : Comparator<Any?> {

    /**
     * Descending orders are made by swapping the operands, as in b.score.compareTo(a.score), not
     * by negating the result.
     */
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> {
            val a = a as RankedEntry
            val b = b as RankedEntry
            // Orders by primary, then secondary, then tertiary, in that order of precedence.
            ComparisonChain.START
                .compare(a.primary, b.primary)
                .compare(a.secondary, b.secondary)
                .compareValues(a.tertiary, b.tertiary)
                .result()
        }
        // Kinds 1 and 2 sort views ascending by vertical and horizontal weight; a view whose
        // layout params are not WeightLayoutParams fails the cast.
        1 -> {
            val a = (a as View).layoutParams as WeightLayoutParams
            val b = (b as View).layoutParams as WeightLayoutParams
            a.verticalWeight.compareTo(b.verticalWeight)
        }
        2 -> {
            val a = (a as View).layoutParams as WeightLayoutParams
            val b = (b as View).layoutParams as WeightLayoutParams
            a.horizontalWeight.compareTo(b.horizontalWeight)
        }
        3 -> {
            val a = a as FormState
            val b = b as FormState
            // Higher rank comes first; equal ranks fall back to ascending key, so ranks 5 and 3
            // put the rank-5 state first.
            if (b.rank == a.rank) {
                a.key.compareTo(b.key)
            } else {
                b.rank.compareTo(a.rank)
            }
        }
        4 -> ANRHandler.a(a as InstrumentData, b as InstrumentData)
        5 -> CrashHandler.b(a as InstrumentData, b as InstrumentData)
        6 -> {
            val b = b as ScoredItem
            val a = a as ScoredItem
            // Highest score first.
            b.score.compareTo(a.score)
        }
        7 -> ErrorReportHandler.c(a as ErrorReportData, b as ErrorReportData)
        8 -> {
            val b = b as SortableValue
            val a = a as SortableValue
            // Largest value first.
            b.value.compareTo(a.value)
        }
        9 -> {
            val a = a as IndexedEntry
            val b = b as IndexedEntry
            // Ascending by index.
            a.getIndex().compareTo(b.getIndex())
        }
        10 -> {
            val a = a as ByteArray
            val b = b as ByteArray
            // Shorter arrays sort first regardless of content, so a size-2 array precedes any
            // size-3 array, with the result -1.
            if (a.size != b.size) {
                a.size - b.size
            } else {
                var diff = 0
                var i = 0
                while (i < a.size) {
                    val av = a[i]
                    val bv = b[i]
                    if (av != bv) {
                        // Bytes are compared as signed values, so the first differing pair
                        // decides; [1, 2] against [1, 5] gives -3, and a byte of 0x80 (-128) sorts
                        // before 0. Equal arrays leave diff at 0.
                        diff = av - bv
                        break
                    }
                    i++
                }
                diff
            }
        }
        11 -> {
            val a = a as TimedEntry
            val b = b as TimedEntry
            // Earlier time first; equal times are ordered by label.
            var diff = a.time.compareTo(b.time)
            if (diff == 0) diff = a.label.compareTo(b.label)
            diff
        }
        12 -> {
            val b = b as CountedItem
            val a = a as CountedItem
            // Ascending by the entry's count.
            a.entry.count.compareTo(b.entry.count)
        }
        13 -> {
            val b = b as TimestampedItem
            val a = a as TimestampedItem
            // Oldest timestamp first.
            a.timestamp.compareTo(b.timestamp)
        }
        14 -> {
            val a = a as LayoutNode
            val b = b as LayoutNode
            val z2 = a.j0.p.j0
            val z3 = b.j0.p.j0
            // Equal a.j0.p.j0 values fall back to comparing v().
            if (z2 == z3) {
                a.v().compareTo(b.v())
            } else {
                z2.compareTo(z3)
            }
        }
        15 -> {
            val b = b as CheckableOwnerA
            val a = a as CheckableOwnerA
            // Kinds 15 and 16 order alphabetically by label and by name.
            a.label.compareTo(b.label)
        }
        16 -> {
            val a = a as NamedItem
            val b = b as NamedItem
            a.name.compareTo(b.name)
        }
        17 -> {
            val b = b as ListEntry
            val a = a as ListEntry
            1.compareTo(1)
        }
        18 -> {
            val b = b as PendingNewChat
            val a = a as PendingNewChat
            // Heaviest weight first, then title ascending, then key ascending.
            var diff = b.weight.compareTo(a.weight)
            if (diff == 0) {
                diff = a.title.compareTo(b.title)
                if (diff == 0) diff = a.key.compareTo(b.key)
            }
            diff
        }
        19 -> {
            val h1 = a as PendingNewChat
            val h2 = b as PendingNewChat
            // Unlike kind 18, every key here is descending: priority, then title, then key.
            var diff = h2.priority.compareTo(h1.priority)
            if (diff == 0) {
                diff = h2.title.compareTo(h1.title)
                if (diff == 0) diff = h2.key.compareTo(h1.key)
            }
            diff
        }
        20 -> {
            val u1 = a as SortKeyHolder
            val u2 = b as SortKeyHolder
            // Compares the order field of each holder's key through CompareUtils.
            CompareUtils.compare(u1.key.order, u2.key.order)
        }
        // Kinds 21 to 28 and the last branch pass both casted arguments unchanged to the named
        // class's function or, for DocumentKey, its natural ordering.
        21 -> SlowMotionData.Segment.a(a as SlowMotionData.Segment, b as SlowMotionData.Segment)
        22 -> BaseUrlExclusionList.a(a as BaseUrl, b as BaseUrl)
        23 -> LeastRecentlyUsedCacheEvictor.a(a as CacheSpan, b as CacheSpan)
        24 -> CrashlyticsReportPersistence.d(a as File, b as File)
        25 -> CrashlyticsReportPersistence.c(a as File, b as File)
        26 -> Document.a(a as Document, b as Document)
        27 -> (a as DocumentKey).compareTo(b as DocumentKey)
        28 -> FieldIndex.a(a as FieldIndex, b as FieldIndex)
        else -> FieldIndex.IndexOffset.a(a as MutableDocument, b as MutableDocument)
    }
}
