package app.forms

import app.dao.FormDao
import app.database.LocalDatabase

/** Supplies the form DAO that [FormRepository] creates lazily. */
internal val formDaoProvider: () -> FormDao = { LocalDatabase.getInstance().formDao() }
