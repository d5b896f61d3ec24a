// Stand-in for Pe.o, an obfuscated lambda class of the debugger's Compose screen (not published under
// this name): the content of the debugger's event list; it emits one row per event, marking the
// selected one.
package Pe;

import androidx.compose.foundation.layout.Emission;
import androidx.compose.ui.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class o implements Function1<Object, Unit> {
    private final Object state;
    private final Object navController;
    private final Object selectedEvent;
    private final Object events;

    public o(Object state, Object navController, Object selectedEvent, Object events, Object viewModel, int kind) {
        this.state = state;
        this.navController = navController;
        this.selectedEvent = selectedEvent;
        this.events = events;
    }

    @Override
    public Unit invoke(Object listScope) {
        List<?> list = events instanceof List ? (List<?>) events : Collections.emptyList();
        for (Object event : list) {
            Emission.INSTANCE.emit("DebuggerEvent", Modifier.Companion,
                    Arrays.asList(event, event.equals(selectedEvent), state, navController), () -> Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
