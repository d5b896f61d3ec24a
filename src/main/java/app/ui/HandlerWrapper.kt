package app.ui

/** The receiver a drawing block is handed (a graphics layer's scope). */
interface HandlerWrapper
