package barcode

/** Hints handed to a barcode reader with a decode request. */
enum class DecodeHintType {
    /** Spend more time to find a code. */
    TRY_HARDER,

    /** The value is a callback told of each point the detector comes across. */
    NEED_RESULT_POINT_CALLBACK,
}
