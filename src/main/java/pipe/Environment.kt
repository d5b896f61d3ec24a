package pipe

import app.core3.TaggedHolder
import filters.StageFilter
import options.PipeOptions

/** What a pipe runs within: its stage filter, its tags and its options. */
class Environment(
    @JvmField val stageFilter: StageFilter,
    @JvmField val tags: TaggedHolder,
    @JvmField val options: PipeOptions,
)
