package forms

/** The chat's form repository under the name the launcher imports it by. */
typealias ChatFormRepository = app.consent.ChatFormRepository
