/*
 * An enum of two caller languages: Java and Kotlin.
 */
package app.reflect;

public enum CallerLanguage {
    JAVA,
    KOTLIN
}
