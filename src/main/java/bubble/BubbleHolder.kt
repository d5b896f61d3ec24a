package bubble

/** The render state to save, as shown in its bubble. */
interface BubbleHolder
