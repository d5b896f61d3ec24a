package app.model

/** Where an image of a layout comes from (an app.banner.CheckedToggleView shows one for each state). */
interface ImageSource
