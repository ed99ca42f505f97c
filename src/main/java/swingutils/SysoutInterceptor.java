/*
 * Tees System.out and System.err into an in-memory buffer while still writing to the original
 * streams, and passes the buffered text to a single consumer. Text printed before a consumer is
 * registered piles up in the buffer. Registering flushes it, and after that each flush of the
 * print streams sends the buffer's text on and resets it. The Swing variant delivers text on the
 * event dispatch thread.
 */
package swingutils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import static java.util.Arrays.asList;
import static javax.swing.SwingUtilities.invokeLater;
import static javax.swing.SwingUtilities.isEventDispatchThread;

public class SysoutInterceptor {
    /**
     * volatile because flush reads it on whatever thread prints, while registration may happen on
     * another thread.
     */
    private volatile Optional<Consumer<String>> client = Optional.empty();
    private final InterceptingStream buffer = new InterceptingStream();
    private boolean intercepting;

    public synchronized void interceptSystemOutAndErr() throws IOException {
        if (intercepting)
            throw new IllegalStateException("You can call interceptSystemOutAndErr only once");
        intercepting = true;
        // The originals are captured before being replaced, so output still reaches the console.
        // Autoflush makes println flush, and that flush is what pushes text to the consumer.
        System.setOut(new PrintStream(new CompositeOutputStream(System.out, buffer), true));
        System.setErr(new PrintStream(new CompositeOutputStream(System.err, buffer), true));
    }

    /**
     * Returns false when no consumer is registered, so the caller keeps the buffered text. It runs
     * under the buffer's lock only, so registration, which flushes the buffer, cannot deadlock
     * with printing.
     */
    private boolean sendToConsumer(String string) {
        if (client.isPresent()) {
            client.get().accept(string);
            return true;
        }
        return false;
    }

    private synchronized void registerConsumer(Consumer<String> consumer) {
        if (client.isPresent())
            throw new IllegalStateException("Only one consumer can be registered");
        client = Optional.of(consumer);
        try {
            // Sends the text printed before registration in one call, then the buffer is reset.
            buffer.flush();
        } catch (IOException e) {
            // will not happen
        }
    }

    public synchronized void registerSwingConsumer(Consumer<String> consumer) {
        // Prints made on the event dispatch thread reach the consumer at once; prints from other
        // threads are queued with invokeLater.
        registerConsumer(s -> {
            if (isEventDispatchThread())
                consumer.accept(s);
            else
                invokeLater(() -> consumer.accept(s));
        });
    }

    private class InterceptingStream extends ByteArrayOutputStream {
        @Override
        public synchronized void flush() throws IOException {
            // The buffer is reset only after a consumer accepted the text; with no consumer, text
            // keeps accumulating. toString decodes with the platform default charset.
            if (sendToConsumer(toString()))
                reset();
        }
    }


    /**
     * Forwards every write, flush and close to each wrapped stream in the order given. If one
     * throws, the remaining streams are skipped.
     */
    static class CompositeOutputStream extends OutputStream {
        private final List<OutputStream> streams;

        public CompositeOutputStream(OutputStream... streams) {
            this.streams = asList(streams);
        }

        @Override
        public void write(int b) throws IOException {
            for (OutputStream stream : streams)
                stream.write(b);
        }

        @Override
        public void write(byte[] b) throws IOException {
            for (OutputStream stream : streams)
                stream.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            for (OutputStream stream : streams)
                stream.write(b, off, len);
        }

        @Override
        public void flush() throws IOException {
            for (OutputStream stream : streams)
                stream.flush();
        }

        @Override
        public void close() throws IOException {
            for (OutputStream stream : streams)
                stream.close();
        }
    }
}
