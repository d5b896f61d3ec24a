// Stand-in for com.zohosalesiq.plugin.M_2, an obfuscated resource callback of the chat SDK's
// Flutter plugin (an AAR): it tells the plugin's method call the resource it asked for, or that
// the resource could not be had.
package com.zohosalesiq.plugin;

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource;

public interface M_2 {
    void onSuccess(Resource resource);

    void onFailure(int code, String message);
}
