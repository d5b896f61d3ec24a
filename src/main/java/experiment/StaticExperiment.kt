package experiment

import automation.ExperimentDefinition
import json.JsonMap

/** An experiment with one fixed set of data. */
class StaticExperiment(val data: JsonMap?) : ExperimentDefinition()
