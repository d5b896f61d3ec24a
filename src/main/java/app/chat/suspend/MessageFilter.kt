/*
 * Build SQL equality conditions, doubling single quotes so each value stays inside its literal.
 */
package app.chat.suspend

val messageIdFilter: (String) -> String = { id: String -> "message_id != '${id.replace("'", "''")}'" }

    val messageTypeFilter: (String) -> String = { type: String -> "message_type = '${type.replace("'", "''")}'" }
