// Stand-in for Airship layout event payloads (an AAR, under a short package name): the button a tap
// came from with its reporting metadata, and the form whose display is reported.
package layoutevents

class ButtonTapInfo(val identifier: String, val reportingMetadata: Any?)

class FormDisplayInfo(val formId: String, val formType: String, val responseType: String?)
