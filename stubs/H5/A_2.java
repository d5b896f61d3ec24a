// Stand-in for H5.A_2, an obfuscated enum of WorkManager (an AAR): the network a work needs.
package H5;

public enum A_2 {
    NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED
}
