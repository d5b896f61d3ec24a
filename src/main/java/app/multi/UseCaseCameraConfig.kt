/*
 * Bundles the graph factory, the two adapters and a lazy creation result. Equality and hashing
 * depend only on the session config adapter and the graph state adapter, so configs that differ
 * only in factory or lazy result compare equal.
 */
package app.multi

import app.camera.config.GraphStateAdapter
import app.camera.config.SessionConfigAdapter

public class UseCaseCameraConfig(
    public val cameraGraphFactory: Function1<*, *>,
    public val graphStateToCameraStateAdapter: GraphStateAdapter,
    public val sessionConfigAdapter: SessionConfigAdapter,
    public val lazyCreationResult: Lazy<*>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UseCaseCameraConfig

        if (sessionConfigAdapter != other.sessionConfigAdapter) return false
        return graphStateToCameraStateAdapter == other.graphStateToCameraStateAdapter
    }

    /**
     * Hashes the same two fields that equals compares; for example, hashes 2 and 3 give (31·2 +
     * 3)·31 = 2015.
     */
    override fun hashCode(): Int {
        var result = sessionConfigAdapter.hashCode()
        result = 31 * result + graphStateToCameraStateAdapter.hashCode()
        // The session processor is always null and only contributes the multiplier
        result *= 31
        return result
    }

    /**
     * sessionProcessor is printed as fixed text, not read from a field.
     */
    override fun toString(): String = "UseCaseCameraConfig(" +
        "cameraGraphFactory=$cameraGraphFactory, " +
        "graphStateToCameraStateAdapter=$graphStateToCameraStateAdapter, " +
        "sessionConfigAdapter=$sessionConfigAdapter, " +
        "sessionProcessor=null, " +
        "lazyCreationResult=$lazyCreationResult" +
        ")"
}
