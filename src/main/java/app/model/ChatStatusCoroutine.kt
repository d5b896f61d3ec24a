package app.model

import json.JsonValue

/**
 * A view's shadow as the layout gives it: its JSON, such as colour, radius and offsets
 * (ShadowSelector.shadow).
 */
data class ChatStatusCoroutine(val json: JsonValue)
