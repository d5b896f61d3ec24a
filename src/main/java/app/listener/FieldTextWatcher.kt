/*
 * Routes edits in a text field to one owner object, chosen by the integer kind given at
 * construction, with owner cast to whatever type that kind needs. Kinds 0, 1 and 2 act only after
 * the text has changed: kind 0 hands the text to a ResultCallback, kind 1 runs a RequestTarget's
 * validator and reports the result, and kind 2 asks a FeedbackController to refresh its submit
 * state. Any other kind filters a country dialing-code list on each change and pushes the matches
 * into a MultiTypeAdapter. The code table is parsed once from the embedded JSON into
 * ColorUtils.countryCodes, which lives outside the watcher, so later watchers reuse it.
 */
package app.listener

import android.text.Editable
import android.text.TextWatcher
import app.chat.feedback.FeedbackController
import app.chat.list.MultiTypeAdapter
import app.request.RequestTarget
import app.result.ResultCallback
import app.utils.ColorUtils
import app.utils.JsonParser
import com.zoho.livechat.android.models.b_2
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Collections
import java.util.Hashtable
import java.util.Locale

/**
 * The owner must match the kind: a ResultCallback for 0, a RequestTarget for 1, a
 * FeedbackController for 2, and a MultiTypeAdapter for any other value. A mismatch is not caught
 * here and throws ClassCastException at the first edit, not at construction.
 */
class FieldTextWatcher(val owner: Any, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            0, 1, 2 -> {}
            else -> {
                val adapter = owner as MultiTypeAdapter
                // Trimming drops leading and trailing characters with codes up to space, so text
                // made only of spaces or control characters counts as empty and takes the else
                // branch.
                if (s.toString().trim { it <= ' ' }.length > 0) {
                    val searchTerm = s.toString().trim { it <= ' ' }
                    val listData = ArrayList<b_2>()
                    // The map is parsed only while the cache is null. The unchecked cast relies on
                    // JsonParser.parse returning a Hashtable of String to String.
                    if (ColorUtils.countryCodes == null) {
                        ColorUtils.countryCodes = JsonParser.parse(COUNTRY_CODES) as Hashtable<String, String>
                    }
                    // match either the country name or the dialing code
                    for (entry in ColorUtils.countryCodes!!.keys) {
                        val label = LiveChatUtil.getString(ColorUtils.countryCodes!![entry])
                        // The name test ignores case under the default locale, and the key test
                        // compares the raw keys, which hold only digits, plus signs, dashes,
                        // commas and spaces. For example, ind matches India, Indonesia and British
                        // Indian Ocean Territory by name, and 829 matches only the combined key
                        // +1-809, 1-829, 1-849, which is Dominican Republic.
                        if (label.lowercase(Locale.getDefault())
                                .contains(searchTerm.lowercase(Locale.getDefault())) || entry.contains(searchTerm.lowercase(Locale.getDefault()))) {
                            listData.add(b_2(entry, label))
                        }
                    }
                    // Hashtable keys come back in no set order, so the matches are sorted by b_2's
                    // natural ordering to keep the list stable between keystrokes. When nothing
                    // matches, the adapter receives an empty list.
                    Collections.sort(listData)
                    adapter.setData(listData)
                    adapter.notifyDataSetChanged()
                } else {
                    // Clearing the field restores ColorUtils.allItems() instead of filtering with
                    // an empty term.
                    adapter.setData(ColorUtils.allItems())
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            2 -> (owner as FeedbackController).updateSubmitState()
            // The !! throws NullPointerException if null is passed. The callback receives the full
            // untrimmed text on every change.
            0 -> (owner as ResultCallback).dispatch(s!!.toString())
            1 -> {
                val field = owner as RequestTarget
                // The validator receives null when s is null. Its result is stored on the field
                // before the optional onValidationChanged hook runs, so the hook and any later
                // reader of validationResult see the same value.
                field.validationResult = field.validator(s?.toString())
                val onChange = field.onValidationChanged
                if (onChange != null) {
                    onChange(field.validationResult)
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * JSON object that maps dialing-code strings to English country names. Some keys carry an
         * area suffix such as +1-684, and some list several codes separated by commas. It is
         * parsed only on the first search while the cache is empty.
         */
        const val COUNTRY_CODES = "{\"+93\":\"Afghanistan\",\"+355\":\"Albania\",\"+213\":\"Algeria\",\"+1-684\":\"American Samoa\",\"+376\":\"Andorra\",\"+244\":\"Angola\",\"+1-264\":\"Anguilla\",\"+672\":\"Antarctica\",\"+1-268\":\"Antigua and Barbuda\",\"+54\":\"Argentina\",\"+374\":\"Armenia\",\"+297\":\"Aruba\",\"+61\":\"Cocos Islands\",\"+43\":\"Austria\",\"+994\":\"Azerbaijan\",\"+1-242\":\"Bahamas\",\"+973\":\"Bahrain\",\"+880\":\"Bangladesh\",\"+1-246\":\"Barbados\",\"+375\":\"Belarus\",\"+32\":\"Belgium\",\"+501\":\"Belize\",\"+229\":\"Benin\",\"+1-441\":\"Bermuda\",\"+975\":\"Bhutan\",\"+591\":\"Bolivia\",\"+387\":\"Bosnia and Herzegovina\",\"+267\":\"Botswana\",\"+55\":\"Brazil\",\"+246\":\"British Indian Ocean Territory\",\"+1-284\":\"British Virgin Islands\",\"+673\":\"Brunei\",\"+359\":\"Bulgaria\",\"+226\":\"Burkina Faso\",\"+257\":\"Burundi\",\"+855\":\"Cambodia\",\"+237\":\"Cameroon\",\"+1\":\"United States\",\"+238\":\"Cape Verde\",\"+1-345\":\"Cayman Islands\",\"+236\":\"Central African Republic\",\"+235\":\"Chad\",\"+56\":\"Chile\",\"+86\":\"China\",\"+57\":\"Colombia\",\"+269\":\"Comoros\",\"+682\":\"Cook Islands\",\"+506\":\"Costa Rica\",\"+385\":\"Croatia\",\"+53\":\"Cuba\",\"+599\":\"Netherlands Antilles\",\"+357\":\"Cyprus\",\"+420\":\"Czech Republic\",\"+243\":\"Democratic Republic of the Congo\",\"+45\":\"Denmark\",\"+253\":\"Djibouti\",\"+1-767\":\"Dominica\",\"+1-809, 1-829, 1-849\":\"Dominican Republic\",\"+670\":\"East Timor\",\"+593\":\"Ecuador\",\"+20\":\"Egypt\",\"+503\":\"El Salvador\",\"+240\":\"Equatorial Guinea\",\"+291\":\"Eritrea\",\"+372\":\"Estonia\",\"+251\":\"Ethiopia\",\"+500\":\"Falkland Islands\",\"+298\":\"Faroe Islands\",\"+679\":\"Fiji\",\"+358\":\"Finland\",\"+33\":\"France\",\"+689\":\"French Polynesia\",\"+241\":\"Gabon\",\"+220\":\"Gambia\",\"+995\":\"Georgia\",\"+49\":\"Germany\",\"+233\":\"Ghana\",\"+350\":\"Gibraltar\",\"+30\":\"Greece\",\"+299\":\"Greenland\",\"+1-473\":\"Grenada\",\"+1-671\":\"Guam\",\"+502\":\"Guatemala\",\"+44-1481\":\"Guernsey\",\"+224\":\"Guinea\",\"+245\":\"Guinea-Bissau\",\"+592\":\"Guyana\",\"+509\":\"Haiti\",\"+504\":\"Honduras\",\"+852\":\"Hong Kong\",\"+36\":\"Hungary\",\"+354\":\"Iceland\",\"+91\":\"India\",\"+62\":\"Indonesia\",\"+98\":\"Iran\",\"+964\":\"Iraq\",\"+353\":\"Ireland\",\"+44-1624\":\"Isle of Man\",\"+972\":\"Israel\",\"+39\":\"Italy\",\"+225\":\"Ivory Coast\",\"+1-876\":\"Jamaica\",\"+81\":\"Japan\",\"+44-1534\":\"Jersey\",\"+962\":\"Jordan\",\"+7\":\"Russia\",\"+254\":\"Kenya\",\"+686\":\"Kiribati\",\"+383\":\"Kosovo\",\"+965\":\"Kuwait\",\"+996\":\"Kyrgyzstan\",\"+856\":\"Laos\",\"+371\":\"Latvia\",\"+961\":\"Lebanon\",\"+266\":\"Lesotho\",\"+231\":\"Liberia\",\"+218\":\"Libya\",\"+423\":\"Liechtenstein\",\"+370\":\"Lithuania\",\"+352\":\"Luxembourg\",\"+853\":\"Macau\",\"+389\":\"Macedonia\",\"+261\":\"Madagascar\",\"+265\":\"Malawi\",\"+60\":\"Malaysia\",\"+960\":\"Maldives\",\"+223\":\"Mali\",\"+356\":\"Malta\",\"+692\":\"Marshall Islands\",\"+222\":\"Mauritania\",\"+230\":\"Mauritius\",\"+262\":\"Reunion\",\"+52\":\"Mexico\",\"+691\":\"Micronesia\",\"+373\":\"Moldova\",\"+377\":\"Monaco\",\"+976\":\"Mongolia\",\"+382\":\"Montenegro\",\"+1-664\":\"Montserrat\",\"+212\":\"Western Sahara\",\"+258\":\"Mozambique\",\"+95\":\"Myanmar\",\"+264\":\"Namibia\",\"+674\":\"Nauru\",\"+977\":\"Nepal\",\"+31\":\"Netherlands\",\"+687\":\"New Caledonia\",\"+64\":\"Pitcairn\",\"+505\":\"Nicaragua\",\"+227\":\"Niger\",\"+234\":\"Nigeria\",\"+683\":\"Niue\",\"+850\":\"North Korea\",\"+1-670\":\"Northern Mariana Islands\",\"+47\":\"Svalbard and Jan Mayen\",\"+968\":\"Oman\",\"+92\":\"Pakistan\",\"+680\":\"Palau\",\"+970\":\"Palestine\",\"+507\":\"Panama\",\"+675\":\"Papua New Guinea\",\"+595\":\"Paraguay\",\"+51\":\"Peru\",\"+63\":\"Philippines\",\"+48\":\"Poland\",\"+351\":\"Portugal\",\"+1-787, 1-939\":\"Puerto Rico\",\"+974\":\"Qatar\",\"+242\":\"Republic of the Congo\",\"+40\":\"Romania\",\"+250\":\"Rwanda\",\"+590\":\"Saint Martin\",\"+290\":\"Saint Helena\",\"+1-869\":\"Saint Kitts and Nevis\",\"+1-758\":\"Saint Lucia\",\"+508\":\"Saint Pierre and Miquelon\",\"+1-784\":\"Saint Vincent and the Grenadines\",\"+685\":\"Samoa\",\"+378\":\"San Marino\",\"+239\":\"Sao Tome and Principe\",\"+966\":\"Saudi Arabia\",\"+221\":\"Senegal\",\"+381\":\"Serbia\",\"+248\":\"Seychelles\",\"+232\":\"Sierra Leone\",\"+65\":\"Singapore\",\"+1-721\":\"Sint Maarten\",\"+421\":\"Slovakia\",\"+386\":\"Slovenia\",\"+677\":\"Solomon Islands\",\"+252\":\"Somalia\",\"+27\":\"South Africa\",\"+82\":\"South Korea\",\"+211\":\"South Sudan\",\"+34\":\"Spain\",\"+94\":\"Sri Lanka\",\"+249\":\"Sudan\",\"+597\":\"Suriname\",\"+268\":\"Swaziland\",\"+46\":\"Sweden\",\"+41\":\"Switzerland\",\"+963\":\"Syria\",\"+886\":\"Taiwan\",\"+992\":\"Tajikistan\",\"+255\":\"Tanzania\",\"+66\":\"Thailand\",\"+228\":\"Togo\",\"+690\":\"Tokelau\",\"+676\":\"Tonga\",\"+1-868\":\"Trinidad and Tobago\",\"+216\":\"Tunisia\",\"+90\":\"Turkey\",\"+993\":\"Turkmenistan\",\"+1-649\":\"Turks and Caicos Islands\",\"+688\":\"Tuvalu\",\"+1-340\":\"U.S. Virgin Islands\",\"+256\":\"Uganda\",\"+380\":\"Ukraine\",\"+971\":\"United Arab Emirates\",\"+44\":\"United Kingdom\",\"+598\":\"Uruguay\",\"+998\":\"Uzbekistan\",\"+678\":\"Vanuatu\",\"+379\":\"Vatican\",\"+58\":\"Venezuela\",\"+84\":\"Vietnam\",\"+681\":\"Wallis and Futuna\",\"+967\":\"Yemen\",\"+260\":\"Zambia\",\"+263\":\"Zimbabwe\"}"
    }
}
