// Stand-in for the Flutter engine (the host program, not in this repository): the arguments an
// engine's shell is started with.
package io.flutter.embedding.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlutterShellArgs {
    private final List<String> args;

    public FlutterShellArgs(String[] args) {
        this.args = new ArrayList<>(Arrays.asList(args));
    }

    public String[] toArray() {
        return args.toArray(new String[0]);
    }
}
