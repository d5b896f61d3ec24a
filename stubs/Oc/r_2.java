// Stand-in for Oc.r_2, an obfuscated class of Airship's preference center (an AAR): the options of
// adding an email address: placeholder, address label, properties sent along, resend options and
// error messages.
package Oc;

import java.util.Map;

public final class r_2 {
    public final String placeholder;
    public final String addressLabel;
    public final zc.c properties;
    public final Object resendOptions;
    public final Map<String, String> errorMessages;

    public r_2(String placeholder, String addressLabel, zc.c properties, Object resendOptions, Map<String, String> errorMessages) {
        this.placeholder = placeholder;
        this.addressLabel = addressLabel;
        this.properties = properties;
        this.resendOptions = resendOptions;
        this.errorMessages = errorMessages;
    }
}
