package app.video

import java.util.function.Consumer

/** Loads media in chunks; [consumer] is given the size in bytes of each chunk loaded. */
class Loader(val consumer: Consumer<Long>)
