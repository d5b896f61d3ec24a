package app.json

/** A value of a JSON document. */
interface Node
