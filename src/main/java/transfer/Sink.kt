package transfer

/** The writing end of a transfer; its listener is told how the transfer ended. */
class Sink(@JvmField val listener: TransferListener)
