package app.api

/** The chat service's API, made into calls by the shared API client. */
interface ApiService
