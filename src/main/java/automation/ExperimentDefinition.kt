package automation

/** An experiment of an automation (experiment.StaticExperiment or experiment.VariantExperiment). */
abstract class ExperimentDefinition
