package formrepository

/** The widget's pre-chat forms, under the name the pre-chat form's view model imports. */
typealias ChatFormRepository = app.consent.ChatFormRepository
