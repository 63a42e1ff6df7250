/*
 * SQL RAND function returning a double from 0 inclusive to 1 exclusive, either unseeded or from a
 * given seed.
 */
package SolmeTo;

import java.sql.Types;
import java.util.Random;

/**
 * Returns a random value between 0 and 1.
 */
public class RandFunction extends SqlFunction {
    public RandFunction() {
        super("RAND", Types.DOUBLE, 0, 1);
    }

    @Override
    public Object evaluate(FunctionContext context, Object[] p) throws Exception {
        checkArguments(p);

        // With no argument each call uses Math.random; with one, a new Random seeded by the
        // integer argument makes equal seeds give equal values.
        if (p.length == 0) {
            return randomNow();
        } else {
            return randomFromSeed(converter.toInt(p[0], 0));
        }
    }

    /**
     * Reported non-deterministic because the no-argument form differs per call.
     */
    @Override
    public boolean isDeterministic() {
        return false;
    }

    private double randomNow() {
        return Math.random();
    }

    private double randomFromSeed(long seed) {
        return new Random(seed).nextDouble();
    }
}
