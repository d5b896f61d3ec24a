// Stand-in for com.zohosalesiq.plugin.d_2, an obfuscated list callback of the chat SDK's Flutter
// plugin (an AAR): it hands a list of the knowledge base back to the plugin's method call.
package com.zohosalesiq.plugin;

import java.util.List;

public interface d_2 {
    void onSuccess(List list);

    void onFailure(int code, String message);
}
