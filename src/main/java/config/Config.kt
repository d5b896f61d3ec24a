package config

/** The settings a media node is built with. */
interface Config
