// Stand-in for a listener type of Firestore's remote layer (com.google.firebase:firebase-firestore,
// an AAR no registry here serves): told, by being run, that a channel's connectivity changed.
package com.google.firebase.firestore.remote;

public interface ConnectivityListener extends Runnable {
}
