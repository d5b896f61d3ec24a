package ui.state

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.State

/** Holds the pagination state (page count, page shown, scroll past it) a pager's parts read. */
class PaginationHolder(val paginationState: State<PaginationData>)

/** The pagination holder of the pager being composed. */
val LocalPaginationHolder = CompositionLocal<PaginationHolder> { error("CompositionLocal LocalPaginationHolder not present") }
