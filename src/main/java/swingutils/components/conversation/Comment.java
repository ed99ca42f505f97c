/*
 * Defines the read-only data of a conversation entry, which is its author, message and timestamp.
 * Impl is an immutable holder for the three values given to its constructor. Conversation sorts
 * entries by calling compareTo on the timestamps, so a null timestamp throws there.
 */
package swingutils.components.conversation;

import java.time.ZonedDateTime;

/**
 * A conversation comment.
 */
public interface Comment {

    String getAuthor();

    String getMessage();

    ZonedDateTime getTimestamp();

    class Impl implements Comment {

        private final String author;
        private final String message;
        private final ZonedDateTime timestamp;


        public Impl(String author, String message, ZonedDateTime timestamp) {
            this.author = author;
            this.message = message;
            this.timestamp = timestamp;
        }

        @Override
        public String getAuthor() {
            return author;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public ZonedDateTime getTimestamp() {
            return timestamp;
        }
    }
}
