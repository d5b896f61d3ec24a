// Stand-in for com.zohosalesiq.plugin.p, an obfuscated callback of the chat SDK's Flutter plugin
// (an AAR): it hands the knowledge base's answer back to the plugin's method call.
package com.zohosalesiq.plugin;

import java.util.ArrayList;

public interface p {
    void onSuccess(ArrayList list);

    void onFailure(int code, String message);
}
