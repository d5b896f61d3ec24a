/*
 * Three lookup strategies for stream specs; the enum itself carries no behaviour.
 */
package surfacecombo

/** Whether stream specs are looked up with the feature-combination query, without it, or without and then with it. */
enum class CheckingMethod {
    WITHOUT_FEATURE_COMBO,
    WITH_FEATURE_COMBO,
    WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT,
}
