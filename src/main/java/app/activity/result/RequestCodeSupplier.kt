package app.activity.result

import kotlin.random.Random

// Random request codes start above the 16-bit range.
val RequestCodeSupplier: () -> Int = { Random.nextInt(2147418112) + 65536 }
