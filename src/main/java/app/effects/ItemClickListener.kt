package app.effects

/** The outline an effect is drawn in, such as a rounded rectangle or a circle. */
interface ItemClickListener
