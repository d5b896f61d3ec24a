// Stand-in for Qe.b_2, an obfuscated class of the chat SDK (an AAR): the attributes of a conversation
// as its store keeps them: a name, b additional info, c_2 display picture, d department name, e
// department id, f attender id.
package Qe;

public final class b_2 {
    public final String a;
    public final String b;
    public final String c_2;
    public final String d;
    public final String e;
    public final String f;

    public b_2(String name, String additionalInfo, String displayPicture, String departmentName, String departmentId,
            String attenderId) {
        this.a = name;
        this.b = additionalInfo;
        this.c_2 = displayPicture;
        this.d = departmentName;
        this.e = departmentId;
        this.f = attenderId;
    }
}
