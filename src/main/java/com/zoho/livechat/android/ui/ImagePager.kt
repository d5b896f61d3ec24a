package com.zoho.livechat.android.ui

import android.content.Context
import androidx.viewpager.widget.ViewPager

/** The pager of a chat's images in the image viewer. */
class ImagePager(context: Context) : ViewPager(context)
