/*
 * Gson-mapped body for starting a trigger. It carries brand, action type, page title and URL,
 * language, contact details, referer and custom action name as nullable strings, plus a raw
 * visitor-info JSON object.
 */
package app.chat.trigger

import com.google.gson.JsonObject as o
import com.google.gson.annotations.SerializedName as b_2

data class TriggerInitiationPayload(
    @b_2("brand_id")
    val brandId: String? = null,
    @b_2("action_type")
    val actionType: String? = null,
    @b_2("encrypted_visitor_info")
    val encryptedVisitorInfo: String? = null,
    @b_2("current_page_title")
    val currentPageTitle: String? = null,
    @b_2("current_page_url")
    val currentPageUrl: String? = null,
    @b_2("language")
    val language: String? = null,
    @b_2("name")
    val name: String? = null,
    @b_2("emailid")
    val emailId: String? = null,
    @b_2("phonenumber")
    val phoneNumber: String? = null,
    @b_2("referer")
    val referer: String? = null,
    @b_2("custom_action_name")
    val customActionName: String? = null,
    @b_2("visitor_info")
    val visitorInfo: o? = null,
)
