package models

import app.pex.EntryEntity

/** The entry that a stored [EntryEntity] holds. */
class EntryModel(entity: EntryEntity) {
    val id: String = entity.id
    val data: json.JsonValue = entity.data
}
