// Stand-in for De.a_2, an obfuscated enum of the chat SDK: the names its settings are stored under.
package De;

public enum a_2 {
    AppKey,
    AccessKey,
    PushToken
}
