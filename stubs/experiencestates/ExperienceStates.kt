// Stand-in for an in-app experience SDK's states (an AAR, under a short package name): an
// experience starts, each step starts, renders and ends, and the experience ends completed or
// dismissed at a step.
package experiencestates

import experiencestate.Experience
import experiencestate.ExperienceState

class ExperienceStarted(experience: Experience) : ExperienceState(experience)

class StepStarted(experience: Experience, val stepIndex: Int) : ExperienceState(experience)

class StepRendered(experience: Experience, val stepIndex: Int, val firstShown: Boolean) : ExperienceState(experience)

class StepEnded(experience: Experience, val stepIndex: Int, val completed: Boolean) : ExperienceState(experience)

class ExperienceEnded(experience: Experience, val stepIndex: Int, val completed: Boolean) : ExperienceState(experience)
