/*
 * Adapters that turn one progress value into calls on integer setters. `X` passes a single
 * interpolated value to a `Consumer`. `XY` passes two interpolated values, computed from the same
 * progress, to a `BiConsumer` such as `setLocation`. `Aggregate` forwards each progress value to
 * several consumers, so they can be nested.
 */
package swingutils.animation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

interface ProgressConsumers {

    static X x(Consumer<Integer> consumer, Function<Double,Double> interpolator) {
        return new X(consumer, interpolator);
    }

    static XY xy(BiConsumer<Integer, Integer> target,
        Function<Double,Double> xChanger, Function<Double,Double> yChanger) {
        return new XY(target, xChanger, yChanger);
    }

    @SafeVarargs
    static Aggregate aggregate(Consumer<Double>... listeners) {
        return new Aggregate(listeners);
    }

    static class X implements Consumer<Double> {

        final Consumer<Integer> consumer;
        final Function<Double,Double> interpolator;

        protected X(Consumer<Integer> consumer, Function<Double,Double> interpolator) {
            this.consumer = consumer;
            this.interpolator = interpolator;
        }

        @Override
        public void accept(Double progress) {
            // `intValue` truncates toward zero, so 604.9 becomes 604.
            consumer.accept(interpolator.apply(progress).intValue());
        }
    }

    static class XY implements Consumer<Double> {

        final BiConsumer<Integer, Integer> target;

        final Function<Double, Double> xChanger;
        final Function<Double, Double> yChanger;

        protected XY(BiConsumer<Integer, Integer> target, Function<Double,Double> xChanger,
            Function<Double,Double> yChanger) {
            this.target = target;
            this.xChanger = xChanger;
            this.yChanger = yChanger;
        }

        @Override
        public void accept(Double progress) {
            // Java evaluates arguments left to right, so x is interpolated before y, and both use
            // the same progress value.
            target.accept(xChanger.apply(progress).intValue(), yChanger.apply(progress).intValue());
        }
    }

    static class Aggregate implements Consumer<Double> {

        /**
         * The varargs elements are copied into this list at construction, in order. A duplicate
         * listener is called once per occurrence, and an empty list makes `accept` do nothing.
         */
        final Collection<Consumer<Double>> listeners = new ArrayList<>();

        @SafeVarargs
        protected Aggregate(Consumer<Double>... listeners) {
            Collections.addAll(this.listeners, listeners);
        }

        @Override
        public void accept(Double progress) {
            listeners.forEach(l -> l.accept(progress));
        }
    }
}
