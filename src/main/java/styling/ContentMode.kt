package styling

/** How content meets a ratio: Fill grows the short side, Fit shrinks the long one. */
enum class ContentMode { Fill, Fit }
