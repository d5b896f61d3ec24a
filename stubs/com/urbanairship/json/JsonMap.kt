// Stand-in for Airship's com.urbanairship.json.JsonMap (urbanairship-core, an AAR): the JSON map,
// whose shrunk form here is zc.c.
package com.urbanairship.json

typealias JsonMap = zc.c
