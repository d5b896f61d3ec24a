/*
 * Holds the traits and actions mappers together as one value.
 */
package app.mapper

internal class StepMappers(
    val traitsMapper: X6.a_2,
    val actionsMapper: S6.a_2,
)
