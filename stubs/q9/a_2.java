// Stand-in for q9.a_2, an obfuscated class of Google's data transport runtime (an AAR): event
// priorities; b gives the priority stored as a number.
package q9;

public final class a_2 {
    public enum Priority { DEFAULT, VERY_LOW, HIGHEST }

    public static Priority b(int value) {
        return Priority.values()[value];
    }
}
