package provider

/** The widget's application holder under the name the launcher imports it by. */
typealias ApplicationHolder = holders.ApplicationHolder
