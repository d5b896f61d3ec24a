package com.zoho.livechat.android.modules.brand.data.remote.entities

/**
 * The chat server's answer to a request for a call mode's pre-chat form (the remote side of the
 * stored `FormEntity`). Only a suspended form sync keeps one; no file reads its fields.
 */
class FormResponse
