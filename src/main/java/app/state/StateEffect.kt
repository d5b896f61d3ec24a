package app.state

/** Work a state change asks to be done once it is made, such as starting a job. */
interface StateEffect
