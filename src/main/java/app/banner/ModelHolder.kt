/*
 * Holds one banner model in a read-only property.
 */
package app.banner

import app.model.BannerModel

internal class ModelHolder(val model: BannerModel)
