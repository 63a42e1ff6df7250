package SolmeTo;

/**
 * The caller's receiver of the events a ForwardingHandler passes on: the same events as EventHandler.
 */
public interface EventSink extends EventHandler {
}
