// Stand-in for a shrunk class of Firestore's core (an AAR): the log target whose presence turns on
// the engine's logging.
package com.google.firebase.firestore.core

class g_2
