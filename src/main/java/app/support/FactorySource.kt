package app.support

/** Where the media source factory of one content type comes from. */
interface FactorySource
