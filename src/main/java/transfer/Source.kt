package transfer

/** The reading end of a transfer; its listener is told how the transfer ended. */
class Source(@JvmField val listener: TransferListener)
