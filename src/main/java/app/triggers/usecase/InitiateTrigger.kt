package app.triggers.usecase

/** Carries out an action's trigger, under the name the chat view model's use-case provider imports. */
typealias InitiateTrigger = usecases.InitiateTrigger
