package app.layout

/** The kind of device the window is on; a phone shows panels as sheets, a tablet as dialogs. */
enum class DeviceType { PHONE, TABLET }
