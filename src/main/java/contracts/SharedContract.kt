package contracts

/** Marks a holder whose values other components share; they are read as the holder's fields. */
interface SharedContract
