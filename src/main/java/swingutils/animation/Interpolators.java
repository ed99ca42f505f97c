/*
 * Maps a progress fraction to another value. `Linear` rescales [0,1] onto a range.
 * `AccelerateDecelerate` reshapes time so it eases in and out, clamped to [0,1]. Because both are
 * `Function`s, they chain with `andThen`, as the animation demo does.
 */
package swingutils.animation;

import java.util.function.Function;

public interface Interpolators {

    static Linear Linear(double from, double to) {
        return new Linear(from, to);
    }

    static AccelerateDecelerate AccelerateDecelerate(double acc, double decc) {
        return new AccelerateDecelerate(acc, decc);
    }

    /**
     * Shared preset instances: symmetric 0.3/0.3 easing, and `Reverse`, which maps d to 1 - d.
     */
    Function<Double,Double> AccelerateDecelerate = new AccelerateDecelerate(0.3, 0.3);
    Function<Double,Double> Reverse = new Linear(1, 0);

    static class Linear implements Function<Double,Double> {

        private final double from;
        private final double to;

        protected Linear(double from, double to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public Double apply(Double d) {
            double diff = to - from;
            // For example, with from 10 and to 1200, an input of 0.5 gives 605. Input is not
            // clamped, so values outside [0,1] extrapolate.
            return from + d * diff;
        }
    }

    static class AccelerateDecelerate implements Function<Double,Double> {

        private final double acc;
        private final double decc;

        protected AccelerateDecelerate(double acc, double decc) {
            this.acc = acc;
            this.decc = decc;
        }

        @Override
        public Double apply(Double _fraction) {

            double fraction = _fraction;
            // Sets the slope of the constant-speed middle section so the whole curve ends at 1.
            // For example, acc = decc = 0.3 gives 1/0.7 ≈ 1.4286.
            double runRate = 1.0d / (1 - acc / 2.0 - decc / 2.0);
            if (fraction < acc) {
                // Quadratic ramp equal to runRate·f²/(2·acc). With acc 0.3, f = 0.3 gives 0.2143,
                // which matches the middle formula at the same point, so the curve is continuous.
                // When acc is 0, inputs of 0 or more never enter this branch.
                double tdec = runRate * (fraction / acc) / 2;
                fraction *= tdec;
            } else if (fraction > 1 - decc) {
                double tdec = fraction - (1 - decc);
                double pdec = tdec / decc;
                // At f = 1 this reduces to runRate·(1 - acc/2 - decc/2), which equals exactly 1.
                fraction = runRate * (1 - acc / 2 - decc + tdec * (2 - pdec) / 2);
            } else {
                fraction = runRate * (fraction - acc / 2);
            }
            if (fraction < 0)
                fraction = 0;
            else if (fraction > 1.0)
                fraction = 1.0;
            return fraction;
        }
    }
}
