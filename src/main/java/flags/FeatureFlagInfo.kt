/*
 * Holds one feature flag's definition as an immutable value with hand-written value semantics. The
 * text form, equality and hash all cover the same eleven constructor properties, so two instances
 * built from equal inputs compare equal and hash alike. Five of the properties are nullable; the
 * other six must always be present.
 */
package flags

import app.criteria.TimeCriteria
import zc.c as JsonMap

public class FeatureFlagInfo(
    public val id: String,
    public val created: Long,
    public val lastUpdated: Long,
    public val name: String,
    public val reportingContext: JsonMap,
    public val audience: AudienceSelector?,
    public val compoundAudienceSelector: CompoundAudienceSelector?,
    public val timeCriteria: TimeCriteria?,
    public val payload: Payload,
    public val evaluationOptions: EvaluationOptions?,
    public val controlOptions: ControlOptions?
) {

    override fun toString(): String {
        return "FeatureFlagInfo(" +
                "id=$id, " +
                "created=$created, " +
                "lastUpdated=$lastUpdated, " +
                "name=$name, " +
                "reportingContext=$reportingContext, " +
                "audience=$audience, " +
                "compoundAudienceSelector=$compoundAudienceSelector, " +
                "timeCriteria=$timeCriteria, " +
                "payload=$payload, " +
                "evaluationOptions=$evaluationOptions, " +
                "controlOptions=$controlOptions" +
                ")"
    }

    /**
     * Properties are compared with ==, so two nullable properties match when both are null. An
     * object of any other type gives false, even if it carries the same data.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is FeatureFlagInfo) {
            return this.id == other.id &&
                    this.created == other.created &&
                    this.lastUpdated == other.lastUpdated &&
                    this.name == other.name &&
                    this.reportingContext == other.reportingContext &&
                    this.audience == other.audience &&
                    this.compoundAudienceSelector == other.compoundAudienceSelector &&
                    this.timeCriteria == other.timeCriteria &&
                    this.payload == other.payload &&
                    this.evaluationOptions == other.evaluationOptions  &&
                    this.controlOptions == other.controlOptions
        }
        return false
    }

    /**
     * Folds each property into the running value by multiplying by 31 and adding its hash, with
     * null properties adding 0. For example, after the first two steps the result is 31 *
     * id.hashCode() + created.hashCode(). Because it covers the same properties as equals, equal
     * instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + lastUpdated.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + reportingContext.hashCode()
        result = 31 * result + (audience?.hashCode() ?: 0)
        result = 31 * result + (compoundAudienceSelector?.hashCode() ?: 0)
        result = 31 * result + (timeCriteria?.hashCode() ?: 0)
        result = 31 * result + payload.hashCode()
        result = 31 * result + (evaluationOptions?.hashCode() ?: 0)
        result = 31 * result + (controlOptions?.hashCode() ?: 0)
        return result
    }

    /**
     * The empty companion object lets extension functions be declared on FeatureFlagInfo.Companion
     * and called through the class name.
     */
    public companion object {}
}
