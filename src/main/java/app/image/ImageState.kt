package app.image

/** Where loading an image stands. */
interface ImageState
