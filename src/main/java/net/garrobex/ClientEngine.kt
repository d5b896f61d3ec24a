package net.garrobex

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineConfig

/** The HTTP client engine: Ktor's engine, which runs each call in its own coroutine scope. */
typealias ClientEngine = HttpClientEngine

/** An engine's configuration: its dispatcher, thread count, pipelining and proxy. */
typealias ClientConfig = HttpClientEngineConfig

/** A capability that an engine may support, such as timeouts or web sockets. */
typealias EngineCapability<T> = io.ktor.client.engine.HttpClientEngineCapability<T>
