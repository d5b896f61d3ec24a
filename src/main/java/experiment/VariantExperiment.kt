package experiment

import automation.ExperimentDefinition

/** An experiment that picks one of its variants. */
class VariantExperiment(val variants: List<Variant>) : ExperimentDefinition()
