package common

/** The chat's clock under the name the chat-start push's job gives it: time.TimeUtil. */
typealias TimeUtil = time.TimeUtil
