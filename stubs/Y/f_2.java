// Stand-in for Y.f_2, an obfuscated class of Airship's preference center (an AAR): q reads the options
// of adding a phone number: the countries offered (country_code, display_name, placeholder_text,
// sender_id) and the labels.
package Y;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    public final List<zc.c> senders;
    public final String countryLabel;
    public final String msisdnLabel;

    public f_2(List<zc.c> senders, String countryLabel, String msisdnLabel) {
        this.senders = senders;
        this.countryLabel = countryLabel;
        this.msisdnLabel = msisdnLabel;
    }

    public static f_2 q(zc.c options) {
        List<zc.c> senders = new ArrayList<>();
        zc.g_2 list = options.b("senders");
        if (list != null && list.w() != null) {
            for (zc.g_2 sender : list.w()) {
                if (sender.x() != null) {
                    senders.add(sender.x());
                }
            }
        }
        zc.g_2 country = options.b("country_label");
        zc.g_2 msisdn = options.b("msisdn_label");
        return new f_2(senders, country == null ? null : country.y(), msisdn == null ? null : msisdn.y());
    }
}
