package app.network.interceptor;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Event bus to publish app error events
 */
public final class ErrorBus {

    /**
     * Assigned once in the static block below; every post and every getSubject call reach this
     * same subject, so all subscribers share one stream of events.
     */
    private static final PublishSubject<ErrorEvent> subject;

    /**
     * Factory to get ErrorBus publisher
     */
    public static final ErrorBusPublisher factory = new ErrorBusPublisher();

    /**
     * Event publisher to post event to stream
     */
    public static final class ErrorBusPublisher {

        /**
         * Publishes an event to the event bus
         */
        public final void post(ErrorEvent event) {
            ErrorBus.getSubject().onNext(event);
        }

        /**
         * Subject getter
         */
        public final Observable<ErrorEvent> getSubject() {
            return ErrorBus.getSubject();
        }

    }

    /**
     * Error event type
     */
    public enum ErrorType {
        UNAUTHORIZED,
        SERVER_ERROR,
        MAINTENANCE
    }

    /**
     * Error event data model
     */
    public static final class ErrorEvent {
        private final ErrorType type;

        public ErrorEvent(String message, ErrorType type) {
            super();
            this.type = type;
        }

        public final ErrorType getType() {
            return type;
        }
    }

    private static PublishSubject<ErrorEvent> getSubject() {
        return subject;
    }

    static {
        // Runs when the class is loaded, before any post can be made through factory.
        PublishSubject<ErrorEvent> created = PublishSubject.create();
        subject = created;
    }
}
