/*
 * Casts the first of three arguments and passes it, with the stored provider, to one static call;
 * the other two arguments are ignored.
 */
package app.effects

class AnchorPositionProvider(
    private val provider: A1.j_2,
    private val caseIndex: Int
) : zi.l_2 {
    override operator fun invoke(
        anchorScope: Any?,
        textLayoutResult: Any?,
        layoutDirection: Any?
    ): Any {
        when (caseIndex) {
            0 -> A1.L_2.b(anchorScope as A1.L_2, provider)
            else -> A1.L_2.b(anchorScope as A1.L_2, provider)
        }
        return Unit
    }
}
