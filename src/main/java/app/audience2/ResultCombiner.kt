package app.audience2

/** Joins the results of the selectors of an AND or an OR. */
internal object ResultCombiner {
    /** The matches folded in order with the combiner; the reasons of all results, in order. */
    fun combine(results: List<BooleanResult>, combiner: BooleanCombiner): BooleanResult =
        BooleanResult(
            results.map { it.isMatch }.reduce { left, right -> combiner(left, right) as Boolean },
            results.flatMap { it.reasons }
        )
}
