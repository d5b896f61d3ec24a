package com.zoho.livechat.android.models

import java.io.File

/** One image of a chat as the image viewer's pager shows it: its message's id and its file. */
open class ChatImageItem(val id: String?, val file: File)
