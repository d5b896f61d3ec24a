// Stand-in for com.zohosalesiq.plugin.M_2, an obfuscated resource callback of the chat SDK's
// Flutter plugin (an AAR): it tells the plugin's method call that a resource could not be had.
package com.zohosalesiq.plugin;

public interface M_2 {
    void onFailure(int code, String message);
}
